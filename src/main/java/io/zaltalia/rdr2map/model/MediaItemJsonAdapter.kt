/*
 * Converts MediaItem to and from a JSON object holding two required fields, id and url, using int
 * and string adapters built once from the given Moshi. Reading matches each key by its index in
 * options and keeps values in locals. Only after the object closes does it check that both keys
 * were present. Writing always emits id first, then url.
 */
package io.zaltalia.rdr2map.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaItemJsonAdapter(moshi: Moshi) : JsonAdapter<MediaItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java).nonNull()
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()

    override fun fromJson(reader: JsonReader): MediaItem? = readMediaItem(reader)

    override fun toJson(writer: JsonWriter, value: MediaItem?) {
        writeMediaItem(writer, value)
    }

    fun readMediaItem(reader: JsonReader): MediaItem {
        var id: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "id" and index 1 is "url", as listed in options. If a key repeats, the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object missing either key, for example {"id": 3}, fails here with a missing-property
        // error for url.
        return MediaItem(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
        )
    }

    fun writeMediaItem(writer: JsonWriter, item: MediaItem?) {
        // Writing a null item fails. Callers must use a nullSafe() wrapper to write null.
        if (item == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, item.id)
        writer.name("url"); stringAdapter.toJson(writer, item.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MediaItem)"
}
