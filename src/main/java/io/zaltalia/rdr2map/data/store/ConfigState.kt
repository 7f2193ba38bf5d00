/*
 * Config part of AppState: the map configs known to the app.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.MapConfig

data class ConfigState(val maps: List<MapConfig>)
