package io.zaltalia.rdr2map.model

import com.squareup.moshi.JsonClass

/**
 * Read and written by MediaItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class MediaItem(val id: Int, val url: String)
