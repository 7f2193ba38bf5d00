/*
 * Adds an Authorization bearer header with the stored API token to each outgoing request, and
 * passes the request on unchanged when no token is stored.
 */
package io.zaltalia.rdr2map.backend.api

import io.zaltalia.rdr2map.utils.Preferences

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val preferences: Preferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!preferences.hasApiToken()) {
            return chain.proceed(chain.request())
        }

        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${preferences.getApiToken()}")
            .build()

        return chain.proceed(request)
    }
}
