/*
 * Checks that starting the app under Robolectric reads the game data asset and leaves the store
 * ready with its initial state.
 */
package io.zaltalia.rdr2map

import io.zaltalia.rdr2map.data.store.MapStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startBuildsTheStoreFromTheAsset() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(MapStore.isReady())

        // Expects two maps and six locations from the asset, with the first map current; with no
        // signed-in user, each map starts with an empty found set.
        val state = MapStore.store.state
        assertEquals(listOf(1, 2), state.config.maps.map { it.id })
        assertEquals(1, state.map.currentMap.id)
        assertEquals(setOf(101, 102, 103, 201, 202, 203), state.map.locations.keys)
        assertEquals(2, state.map.locations.getValue(201).mapId)
        assertNull(state.user.user)
        assertEquals(mapOf(1 to emptySet<Int>(), 2 to emptySet()), state.user.maps)
        assertTrue(state.user.trackedCategories.isEmpty() && state.user.notes.isEmpty())
    }
}
