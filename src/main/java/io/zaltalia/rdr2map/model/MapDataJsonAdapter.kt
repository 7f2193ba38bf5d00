/*
 * Converts MapData to and from a JSON object with Moshi, using one child adapter per field type,
 * each built once in the constructor from the supplied Moshi. Reading walks the object's keys,
 * matches each against a fixed name list by index, and keeps every decoded value in a local
 * variable. Only after the object closes does it check that the required fields were seen. Writing
 * emits all eight keys in a fixed order. id, title, url, groups and config must be present and
 * non-null, while available, enabled and work_in_progress may be null or absent.
 */
package io.zaltalia.rdr2map.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MapDataJsonAdapter(moshi: Moshi) : JsonAdapter<MapData>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches 0 to 7 in readMapData, with "id" giving 0 and "config" giving 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "url", "groups", "available", "enabled", "work_in_progress", "config"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java).nonNull()
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()
    private val listOfCategoryGroupAdapter: JsonAdapter<List<CategoryGroup>> =
        moshi.adapter<List<CategoryGroup>>(
            Types.newParameterizedType(List::class.java, CategoryGroup::class.java)
        ).nonNull()
    /**
     * Because this adapter is nullSafe, a JSON null and an absent key both leave the three boolean
     * fields null rather than failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java).nullSafe()
    private val remoteMapConfigAdapter: JsonAdapter<RemoteMapConfig> =
        moshi.adapter(RemoteMapConfig::class.java).nonNull()

    override fun fromJson(reader: JsonReader): MapData? = readMapData(reader)

    override fun toJson(writer: JsonWriter, value: MapData?) {
        writeMapData(writer, value)
    }

    fun readMapData(reader: JsonReader): MapData {
        var id: Int? = null
        var title: String? = null
        var url: String? = null
        var groups: List<CategoryGroup>? = null
        var available: Boolean? = null
        var enabled: Boolean? = null
        var workInProgress: Boolean? = null
        var config: RemoteMapConfig? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value overwrites the
            // earlier one in the local variable.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here, so it never reaches the
                // missing-property check below.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                3 -> groups = listOfCategoryGroupAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'groups' was null at ${reader.path}")
                4 -> available = nullableBooleanAdapter.fromJson(reader)
                5 -> enabled = nullableBooleanAdapter.fromJson(reader)
                6 -> workInProgress = nullableBooleanAdapter.fromJson(reader)
                7 -> config = remoteMapConfigAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'config' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are detected only here, after the whole object has been consumed.
        // The nullable booleans pass through unchecked.
        return MapData(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}"),
            groups = groups ?: throw JsonDataException("Required property 'groups' missing at ${reader.path}"),
            available = available,
            enabled = enabled,
            work_in_progress = workInProgress,
            config = config ?: throw JsonDataException("Required property 'config' missing at ${reader.path}")
        )
    }

    fun writeMapData(writer: JsonWriter, data: MapData?) {
        // A null MapData cannot be written. Callers that need to write null must wrap this adapter
        // with nullSafe().
        if (data == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The keys are written in the same order and spelling as options, so output from
        // writeMapData reads back through readMapData.
        writer.name("id"); intAdapter.toJson(writer, data.id)
        writer.name("title"); stringAdapter.toJson(writer, data.title)
        writer.name("url"); stringAdapter.toJson(writer, data.url)
        writer.name("groups"); listOfCategoryGroupAdapter.toJson(writer, data.groups)
        writer.name("available"); nullableBooleanAdapter.toJson(writer, data.available)
        writer.name("enabled"); nullableBooleanAdapter.toJson(writer, data.enabled)
        writer.name("work_in_progress"); nullableBooleanAdapter.toJson(writer, data.work_in_progress)
        writer.name("config"); remoteMapConfigAdapter.toJson(writer, data.config)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapData)"
}
