package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.MapConfig

/**
 * locations are keyed by location id; tagFilters is kept as SetTagFilters gives it.
 */
data class MapState(
    val currentMap: MapConfig,
    val locations: Map<Int, Location>,
    val visibleCategories: Set<Int>,
    val notesVisible: Boolean,
    val foundLocationsVisible: Boolean,
    val tagFilters: Map<Int, Int>,
)
