/*
 * A map, known only by the id read from game data.
 */
package io.zaltalia.rdr2map.model

import com.squareup.moshi.Json

class MapConfig(@Json(name = "id") val id: Int)
