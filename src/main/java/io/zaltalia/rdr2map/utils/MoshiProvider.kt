package io.zaltalia.rdr2map.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The one Moshi instance. Classes marked @JsonClass(generateAdapter = true) get their
 * ...JsonAdapter class; other Kotlin classes are read by reflection.
 */
object MoshiProvider {
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
