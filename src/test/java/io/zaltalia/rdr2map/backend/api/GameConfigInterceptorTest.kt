/*
 * Checks the game-config interceptor on a bare OkHttp client against a local mock server, outside
 * Robolectric.
 */
package io.zaltalia.rdr2map.backend.api

import io.zaltalia.rdr2map.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Runs outside Robolectric, where no App has started, so MapStore is not ready.
 */
class GameConfigInterceptorTest {

    @Test
    fun beforeTheStoreIsReadyOnlyTheGameIdIsSent() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse())
            val client = OkHttpClient.Builder()
                .addInterceptor(GameConfigInterceptor(GameConfigProvider(AppConfig.gameConfig)))
                .build()

            // execute is synchronous, so the request has reached the server before takeRequest;
            // close releases the response.
            client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()

            val request = server.takeRequest()
            assertEquals("1", request.getHeader("X-Game-ID"))
            // No map header is expected, because MapStore has no store yet and so no current map
            // to send.
            assertNull(request.getHeader("X-Map-ID"))
        }
    }
}
