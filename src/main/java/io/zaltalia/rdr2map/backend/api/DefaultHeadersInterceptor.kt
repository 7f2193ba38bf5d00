/*
 * Stamps every outgoing request with fixed app-version, API-secret and platform headers, and
 * header() replaces any value the request already had under those names.
 */
package io.zaltalia.rdr2map.backend.api

import android.os.Build

import io.zaltalia.rdr2map.utils.StringDecoder

import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeadersInterceptor : Interceptor {

    private val apiSecret = "YOUR_API_SECRET".toByteArray()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-App-Version", "46-1.8.12")
            // The stored key is decoded at runtime before it is sent
            .header("X-Api-Secret", StringDecoder.decode(String(apiSecret), 5))
            .header("X-Platform", "Android: ${Build.VERSION.SDK_INT}")
            .build()

        return chain.proceed(request)
    }
}
