package io.zaltalia.rdr2map.model

import com.squareup.moshi.Json

/**
 * The game's maps and locations, read from assets/game_data.json at startup.
 */
class GameData(
    @Json(name = "maps") val maps: List<MapConfig>,
    @Json(name = "locations") val locations: List<Location>,
)
