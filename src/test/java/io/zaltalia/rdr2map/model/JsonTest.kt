/*
 * Checks that MoshiProvider hands out the generated adapter for each annotated type. Each adapter
 * must skip unknown keys when reading, write in declared property order, and refuse missing or
 * null required values with Moshi's exact messages.
 */
package io.zaltalia.rdr2map.model

import com.squareup.moshi.JsonDataException
import io.zaltalia.rdr2map.backend.api.UpdateFoundLocationsBody
import io.zaltalia.rdr2map.backend.request.VerifyPurchaseRequestBody
import io.zaltalia.rdr2map.utils.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/**
 * Each type goes through MoshiProvider.moshi, which must hand out the type's own ...JsonAdapter.
 */
class JsonTest {

    private inline fun <reified T> adapter() = MoshiProvider.moshi.adapter(T::class.java).also {
        // A generated adapter's toString names the type inside GeneratedJsonAdapter, wrapped by
        // nullSafe, so falling back to reflection fails this check.
        assertEquals("GeneratedJsonAdapter(${T::class.java.simpleName}).nullSafe()", it.toString())
    }

    /**
     * Passes only when reading throws JsonDataException with exactly this message; a successful
     * read fails the test.
     */
    private inline fun <reified T> assertRefused(json: String, message: String) {
        try {
            adapter<T>().fromJson(json)
            fail("$json was read")
        } catch (e: JsonDataException) {
            assertEquals(message, e.message)
        }
    }

    @Test
    fun mapDataIsReadAndWritten() {
        val adapter = adapter<MapData>()
        val map = adapter.fromJson(
            """{"id":1,"title":"West","url":"w.png","groups":[{}],"extra":[1],"available":true,""" +
                """"enabled":false,"work_in_progress":true,"config":{}}"""
        )!!

        assertEquals(listOf(1, "West", "w.png", 1, true, false, true), listOf(
            map.id, map.title, map.url, map.groups.size, map.available, map.enabled, map.work_in_progress
        ))
        // Written back in constructor order with extra gone; groups and config round-trip as empty
        // objects.
        assertEquals(
            """{"id":1,"title":"West","url":"w.png","groups":[{}],"available":true,"enabled":false,""" +
                """"work_in_progress":true,"config":{}}""",
            adapter.toJson(map)
        )
    }

    @Test
    fun mediaItemIsReadAndWritten() {
        val adapter = adapter<MediaItem>()
        // Keys are accepted in any order; the output follows property order, id then url.
        val item = adapter.fromJson("""{"url":"a.jpg","extra":{"x":1},"id":4}""")!!

        assertEquals(4 to "a.jpg", item.id to item.url)
        assertEquals("""{"id":4,"url":"a.jpg"}""", adapter.toJson(item))
    }

    @Test
    fun updateFoundLocationsBodyIsReadAndWritten() {
        val adapter = adapter<UpdateFoundLocationsBody>()
        // locations is a set, so [3,3,5] reads as {3,5}.
        val body = adapter.fromJson("""{"extra":0,"locations":[3,3,5]}""")!!

        assertEquals(setOf(3, 5), body.locations)
        assertEquals("""{"locations":[3,5]}""", adapter.toJson(body))
    }

    @Test
    fun verifyPurchaseRequestBodyIsReadAndWritten() {
        val adapter = adapter<VerifyPurchaseRequestBody>()
        // A null value for an unknown key is skipped too.
        val body = adapter.fromJson("""{"data":"d","extra":null,"signature":"s"}""")!!

        assertEquals("s" to "d", body.signature to body.data)
        assertEquals("""{"signature":"s","data":"d"}""", adapter.toJson(body))
    }

    @Test
    fun requiredKeysMissingOrNullAreRefused() {
        assertRefused<MapData>(
            """{"id":1,"title":"t","url":"u","groups":[]}""", "Required property 'config' missing at $"
        )
        assertRefused<MapData>(
            """{"id":1,"title":null}""", "Unexpected null at $.title"
        )
        assertRefused<MediaItem>("""{"id":1}""", "Required property 'url' missing at $")
        assertRefused<MediaItem>("""{"id":null,"url":"u"}""", "Unexpected null at $.id")
        assertRefused<UpdateFoundLocationsBody>("{}", "Required property 'locations' missing at $")
        assertRefused<UpdateFoundLocationsBody>(
            """{"locations":null}""", "Unexpected null at $.locations"
        )
        assertRefused<VerifyPurchaseRequestBody>("""{"signature":"s"}""", "Required property 'data' missing at $")
        assertRefused<VerifyPurchaseRequestBody>(
            """{"signature":null,"data":"d"}""", "Unexpected null at $.signature"
        )
    }

    @Test
    fun mapDataOptionalFlagsMayBeMissingOrNull() {
        val map = adapter<MapData>().fromJson(
            """{"id":1,"title":"t","url":"u","groups":[],"enabled":null,"work_in_progress":null,"config":{}}"""
        )!!

        assertNull(map.available)
        assertNull(map.enabled)
        assertNull(map.work_in_progress)
    }
}
