/*
 * Read-only queries over AppState that combine the user's per-map found sets and notes with the
 * current map id taken from map state.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Note

object UserSelectors {
    fun isLocationFound(state: AppState, locationId: Int): Boolean {
        // getValue throws if user.maps has no entry for the current map.
        return state.user.maps.getValue(state.map.currentMap.id).contains(locationId)
    }

    fun getNotesForMap(state: AppState): List<Note> {
        val mapId = state.map.currentMap.id
        return state.user.notes.filter { note -> note.mapId == mapId }
    }

    fun getFoundLocationsForMap(state: AppState): Set<Int> {
        return state.user.maps.getValue(state.map.currentMap.id)
    }

    fun getTotalFoundLocations(state: AppState): Int {
        // Counts the found locations on all maps, not just the current one.
        return state.user.maps.values.sumOf { it.size }
    }
}
