/*
 * A location id and the id of the map that holds it.
 */
package io.zaltalia.rdr2map.model

import com.squareup.moshi.Json

class Location(
    @Json(name = "id") val id: Int,
    @Json(name = "map_id") val mapId: Int,
)
