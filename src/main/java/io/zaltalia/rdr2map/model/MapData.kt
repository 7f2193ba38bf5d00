package io.zaltalia.rdr2map.model

import com.squareup.moshi.JsonClass

/**
 * Read and written by MapDataJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class MapData(
    val id: Int,
    val title: String,
    val url: String,
    val groups: List<CategoryGroup>,
    val available: Boolean?,
    val enabled: Boolean?,
    val work_in_progress: Boolean?,
    val config: RemoteMapConfig,
)
