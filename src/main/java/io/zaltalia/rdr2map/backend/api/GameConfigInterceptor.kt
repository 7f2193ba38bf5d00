/*
 * Tags each request with the game ID, and adds the current map ID only when the provider returns
 * one, so X-Map-ID is left out until the map store is ready.
 */
package io.zaltalia.rdr2map.backend.api

import okhttp3.Interceptor
import okhttp3.Response

class GameConfigInterceptor(private val gameConfigProvider: GameConfigProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headersBuilder = chain.request().newBuilder()
            .header("X-Game-ID", gameConfigProvider.getGameId().toString())

        gameConfigProvider.getCurrentMapId()?.let {
            headersBuilder.header("X-Map-ID", it.toString())
        }

        return chain.proceed(headersBuilder.build())
    }
}
