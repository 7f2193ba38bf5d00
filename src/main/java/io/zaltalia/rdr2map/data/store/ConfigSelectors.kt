/*
 * Finds map configs in the app state by map id, including the config for the current map.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.MapConfig

/**
 * Selectors for config parts of the state
 *
 */
object ConfigSelectors {
    fun getConfigForMap(state: AppState, mapId: Int): MapConfig {
        // If no config has this id, first throws NoSuchElementException.
        return state.config.maps.first { it.id == mapId }
    }

    fun getCurrentMapConfig(state: AppState): MapConfig {
        return with(state.map.currentMap) { getConfigForMap(state, id) }
    }
}
