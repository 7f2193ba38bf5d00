/*
 * Drives MapStore.store as App builds it from the asset, dispatching map and user actions and
 * comparing the state or what the selectors return. Each test has its own app start, so every test
 * begins from the initial state.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.App
import io.zaltalia.rdr2map.backend.Session
import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.MapConfig
import io.zaltalia.rdr2map.model.Note
import io.zaltalia.rdr2map.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs the store jobs through MapStore.store as App builds it from the asset.
 */
@RunWith(RobolectricTestRunner::class)
class MapStoreTest {

    /**
     * A getter, not a stored field, so it reads whatever store is current at the time of the call,
     * including after onCreate rebuilds it.
     */
    private val store get() = MapStore.store

    /**
     * Only id, map id, title and colour vary; the other arguments stay fixed.
     */
    private fun note(id: String, mapId: Int, title: String = "t", color: String? = "668f56") =
        Note(id, mapId, title, "d", color, 1.0, 2.0)

    @Test
    fun mapActionsChangeMapState() {
        store.dispatch(MapAction.SwitchMap(MapConfig(2)))
        store.dispatch(MapAction.SetCategoryVisible(5, true))
        store.dispatch(MapAction.SetCategoryVisible(7, true))
        // Showing 5 and 7 and then hiding 5 leaves only 7, because MapModule adds to the set and
        // removes from it.
        store.dispatch(MapAction.SetCategoryVisible(5, false))
        store.dispatch(MapAction.SetNotesVisible(false))
        store.dispatch(MapAction.SetFoundLocationsVisible(false))
        // MapModule keeps only the action's tagFilters map, so the state equals mapOf(3 to 1).
        store.dispatch(MapAction.SetTagFilters(mapOf(3 to 1), listOf(3)))

        val map = store.state.map
        assertEquals(2, map.currentMap.id)
        assertEquals(setOf(7), map.visibleCategories)
        assertFalse(map.notesVisible)
        assertFalse(map.foundLocationsVisible)
        assertEquals(mapOf(3 to 1), map.tagFilters)
    }

    @Test(expected = NoSuchElementException::class)
    fun mapConfigFollowsTheCurrentMapAndAnUnknownIdThrows() {
        assertEquals(2, ConfigSelectors.getConfigForMap(store.state, 2).id)
        assertEquals(1, ConfigSelectors.getCurrentMapConfig(store.state).id)
        store.dispatch(MapAction.SwitchMap(MapConfig(2)))
        assertEquals(2, ConfigSelectors.getCurrentMapConfig(store.state).id)

        // Id 99 is not among the asset's maps, so the lookup throws the NoSuchElementException the
        // test expects.
        ConfigSelectors.getConfigForMap(store.state, 99)
    }

    @Test
    fun signInSplitsFoundLocationsByMap() {
        // Location 999 is in no map of the game data, so it is dropped; 101 lands on map 1 and 202
        // on map 2.
        val user = User(listOf(101L, 202L, 999L), setOf(4), listOf(note("n", 1)))

        store.dispatch(UserAction.SetUser(user))
        assertSame(user, store.state.user.user)
        assertEquals(mapOf(1 to setOf(101), 2 to setOf(202)), store.state.user.maps)
        assertEquals(setOf(4), store.state.user.trackedCategories)
        assertEquals(1, store.state.user.notes.size)

        // Signing out empties user state but keeps one empty set for each map.
        store.dispatch(UserAction.SetUser(null))
        assertNull(store.state.user.user)
        assertEquals(mapOf(1 to emptySet<Int>(), 2 to emptySet()), store.state.user.maps)
        assertTrue(store.state.user.trackedCategories.isEmpty() && store.state.user.notes.isEmpty())

        // A user restored into the session before startup is in the store's initial state.
        Session.get().user = user
        try {
            (RuntimeEnvironment.getApplication() as App).onCreate()
            assertEquals(mapOf(1 to setOf(101), 2 to setOf(202)), MapStore.store.state.user.maps)
        } finally {
            // Runs in finally so the shared session does not keep the user when an assertion
            // fails.
            Session.get().user = null
        }
    }

    @Test
    fun foundLocationsAreMarkedOnTheCurrentMapAndUnmarkedOnEvery() {
        store.dispatch(UserAction.MarkLocationFound(101, true))
        store.dispatch(UserAction.MarkLocationFound(102, true))
        store.dispatch(UserAction.MarkLocationFound(102, false))
        assertTrue(UserSelectors.isLocationFound(store.state, 101))
        assertFalse(UserSelectors.isLocationFound(store.state, 102))

        store.dispatch(MapAction.SwitchMap(MapConfig(2)))
        store.dispatch(UserAction.MarkLocationFound(201, true))
        // After the switch, only map 2's set counts for the current map; the total counts across
        // all maps, 1 + 1 = 2.
        assertEquals(setOf(201), UserSelectors.getFoundLocationsForMap(store.state))
        assertEquals(mapOf(1 to setOf(101), 2 to setOf(201)), store.state.user.maps)
        assertEquals(2, UserSelectors.getTotalFoundLocations(store.state))

        // Unmarking takes Location objects, so each id leaves its own map's set: 101 goes even
        // though map 2 is current.
        store.dispatch(UserAction.UnmarkLocationsFound(listOf(Location(101, 1), Location(201, 2))))
        assertEquals(0, UserSelectors.getTotalFoundLocations(store.state))
    }

    @Test
    fun trackedCategoriesAreAddedAndRemoved() {
        store.dispatch(UserAction.AddTrackedCategory(3))
        store.dispatch(UserAction.AddTrackedCategory(8))
        store.dispatch(UserAction.RemoveTrackedCategory(3))

        assertEquals(setOf(8), store.state.user.trackedCategories)
    }

    @Test
    fun notesAreAddedEditedDeletedAndListedPerMap() {
        store.dispatch(UserAction.AddNote(note("a", 1)))
        store.dispatch(UserAction.AddNote(note("b", 2)))
        // The edited note takes the place of note a, so the order stays a, b.
        store.dispatch(UserAction.EditNote(note("a", 1, title = "edited")))
        // getNotesForMap lists only the current map's notes, here map 1, so b is left out.
        assertEquals(listOf("edited"), UserSelectors.getNotesForMap(store.state).map { it.title })

        // Editing a note that is not there changes nothing.
        store.dispatch(UserAction.EditNote(note("missing", 1)))
        assertEquals(listOf("a", "b"), store.state.user.notes.map { it.id })

        store.dispatch(MapAction.SwitchMap(MapConfig(2)))
        assertEquals(listOf("b"), UserSelectors.getNotesForMap(store.state).map { it.id })

        store.dispatch(UserAction.DeleteNote(note("b", 2)))
        assertEquals(listOf("a"), store.state.user.notes.map { it.id })
    }

    @Test
    fun noteMarkerIconUsesTheColourOrTheDefaultPin() {
        // The name is built from the colour as pin-colour.png, and the path adds the pins/ folder.
        assertEquals("pin-aa0000.png", note("a", 1, color = "aa0000").markerIconName)
        assertEquals("pins/pin-aa0000.png", note("a", 1, color = "aa0000").markerIconPath)
        assertEquals(Note.ICON_DEFAULT_NAME, note("a", 1, color = null).markerIconName)
        assertEquals(Note.ICON_DEFAULT_PATH, note("a", 1, color = null).markerIconPath)
    }
}
