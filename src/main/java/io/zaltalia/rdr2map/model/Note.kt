/*
 * Holds one map note with its position and optional pin color, serialisable both to JSON through
 * Moshi and with Java serialization. When the note is constructed, the init block derives the pin
 * icon's file name and asset path from the color. The on-map Marker is held beside the data but
 * excluded from serialization.
 */
package io.zaltalia.rdr2map.model

import com.google.android.gms.maps.model.Marker
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Note(
    @Json(name = "id") val id: String,
    @Json(name = "map_id") val mapId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "color") val color: String?,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
) : Serializable {
    /**
     * Both values are set once in init. Since color is a val, they stay consistent with it.
     */
    val markerIconName: String
    val markerIconPath: String

    /**
     * Transient keeps the Marker out of serialization, so a deserialized Note starts with marker
     * null until one is assigned again.
     */
    @Transient
    var marker: Marker? = null

    init {
        // color is inserted as-is, so "668f56" gives "pin-668f56.png" and "pins/pin-668f56.png". A
        // null color gives the default pin, ICON_DEFAULT_NAME and ICON_DEFAULT_PATH.
        markerIconName = if (color == null) ICON_DEFAULT_NAME else "pin-$color.png"
        markerIconPath = "pins/$markerIconName"
    }

    /**
     * ICON_DEFAULT_PATH is "pins/" plus ICON_DEFAULT_NAME, which matches what init builds for a
     * null color. The two constants must change together.
     */
    companion object {
        const val ICON_DEFAULT_NAME = "pin-668f56.png"
        const val ICON_DEFAULT_PATH = "pins/pin-668f56.png"
    }
}
