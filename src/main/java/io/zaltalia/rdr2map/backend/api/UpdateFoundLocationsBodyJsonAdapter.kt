/*
 * Moshi adapter that reads and writes UpdateFoundLocationsBody as a JSON object with one locations
 * field. Reading walks the object's names, fills locations from the set adapter and skips any
 * other name; writing emits only that field.
 */
package io.zaltalia.rdr2map.backend.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UpdateFoundLocationsBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFoundLocationsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations")

  /**
   * nonNull makes an explicit JSON null for locations fail instead of giving null.
   */
  private val setOfIntAdapter: JsonAdapter<Set<Int>> =
      moshi.adapter<Set<Int>>(Types.newParameterizedType(Set::class.java, Int::class.javaObjectType)).nonNull()

  override fun fromJson(reader: JsonReader): UpdateFoundLocationsBody {
    var locations: Set<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If the name appears more than once, the last value read wins.
        0 -> locations = setOfIntAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'locations' was null at " + reader.path)
      }
    }
    reader.endObject()
    // An object without locations, such as {}, throws here instead of building a body.
    return UpdateFoundLocationsBody(
        locations = locations ?: throw JsonDataException(
            "Required property 'locations' missing at " + reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateFoundLocationsBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    setOfIntAdapter.toJson(writer, value.locations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFoundLocationsBody)"
}
