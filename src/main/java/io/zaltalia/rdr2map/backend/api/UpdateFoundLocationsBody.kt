/*
 * Request body serialized as {"locations": [...]}, holding found location IDs with no duplicates.
 */
package io.zaltalia.rdr2map.backend.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateFoundLocationsBody(@Json(name = "locations") val locations: Set<Int>)
