/*
 * Runs the Retrofit api against one MockWebServer that every test shares, checking headers,
 * method, path, body and error codes. The server starts and sets api.url when the class loads,
 * before Api.API_URL is first read, and the cached api is cleared before each test. Each test
 * enqueues a response before each call it makes.
 */
package io.zaltalia.rdr2map.backend.api

import io.zaltalia.rdr2map.backend.request.VerifyPurchaseRequestBody
import io.zaltalia.rdr2map.data.store.MapAction
import io.zaltalia.rdr2map.data.store.MapStore
import io.zaltalia.rdr2map.model.MapConfig
import io.zaltalia.rdr2map.utils.Preferences
import io.zaltalia.rdr2map.utils.StringDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Calls the backend through ApiProvider.getApi(), with MockWebServer at api.url.
 */
@RunWith(RobolectricTestRunner::class)
class ApiTest {

    companion object {
        // Api.API_URL is read once, so one server serves every test.
        private val server = MockWebServer().apply {
            start()
            System.setProperty("api.url", url("/").toString())
        }
    }

    @Before
    fun buildApiAtThisStart() {
        // The api keeps the Preferences of the start that built it; each test has a start of its own.
        ApiProvider::class.java.getDeclaredField("api").apply { isAccessible = true }.set(ApiProvider, null)
    }

    @Test
    fun everyRequestCarriesTheHeadersAndTheTokenOnceStored() {
        val api = ApiProvider.getApi()
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))

        // blockingAwait waits for the 204, so the request is recorded before takeRequest reads it.
        api.updateFoundLocations(UpdateFoundLocationsBody(setOf(101))).blockingAwait()
        val first = server.takeRequest()
        assertEquals("46-1.8.12", first.getHeader("X-App-Version"))
        assertEquals(StringDecoder.decode("YOUR_API_SECRET", 5), first.getHeader("X-Api-Secret"))
        assertEquals("Android: 35", first.getHeader("X-Platform"))
        assertEquals("1", first.getHeader("X-Game-ID"))
        assertEquals("1", first.getHeader("X-Map-ID"))
        // No token has been stored yet in this start, so no Authorization header is expected.
        assertNull(first.getHeader("Authorization"))

        Preferences.getInstance().setApiToken("token-1")
        // Both changes happen after the api was built, so the headers must be read on each
        // request, not fixed when the api is built.
        MapStore.store.dispatch(MapAction.SwitchMap(MapConfig(2)))
        api.updateFoundLocations(UpdateFoundLocationsBody(setOf(201))).blockingAwait()
        val second = server.takeRequest()
        assertEquals("Bearer token-1", second.getHeader("Authorization"))
        assertEquals("2", second.getHeader("X-Map-ID"))
    }

    @Test
    fun updateFoundLocationsPutsTheIds() {
        server.enqueue(MockResponse().setResponseCode(204))

        ApiProvider.getApi().updateFoundLocations(UpdateFoundLocationsBody(setOf(101, 102))).blockingAwait()

        val request = server.takeRequest()
        assertEquals("PUT /user/locations", "${request.method} ${request.path}")
        // setOf keeps insertion order, so the ids are written as the array [101,102].
        assertEquals("""{"locations":[101,102]}""", request.body.readUtf8())
    }

    @Test
    fun verifyPurchasePostsTheSignatureAndFailsWhenUnpaid() {
        server.enqueue(MockResponse().setResponseCode(402))

        // Completable.blockingGet returns the error rather than throwing; for the 402 that error
        // is Retrofit's HttpException.
        val error = ApiProvider.getApi().verifyPurchase(VerifyPurchaseRequestBody("sig", "payload")).blockingGet()

        assertEquals(402, (error as HttpException).code())
        val request = server.takeRequest()
        assertEquals("POST /purchases/verify", "${request.method} ${request.path}")
        assertEquals("""{"signature":"sig","data":"payload"}""", request.body.readUtf8())
    }
}
