/*
 * Converts a purchase-verification request body to and from a JSON object with the two string
 * fields "signature" and "data", using Moshi. The public fromJson and toJson overrides delegate to
 * readBody and writeBody, which share one String adapter; reading matches field names by index
 * against a prebuilt options table.
 */
package io.zaltalia.rdr2map.backend.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyPurchaseRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPurchaseRequestBody>() {
  override fun fromJson(reader: JsonReader): VerifyPurchaseRequestBody = readBody(reader)

  override fun toJson(writer: JsonWriter, value: VerifyPurchaseRequestBody?) {
    writeBody(writer, value)
  }

  override fun toString(): String = "GeneratedJsonAdapter(VerifyPurchaseRequestBody)"

  /**
   * Index order matters: selectName returns 0 for "signature", 1 for "data" and -1 for any other
   * name, matching the branches in readBody.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature", "data")

  /**
   * Because of nonNull, a JSON null for either field fails the read instead of being accepted.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java).nonNull()

  private fun readBody(reader: JsonReader): VerifyPurchaseRequestBody {
    var signature: String? = null
    var data: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signature = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'signature' was null at ${reader.path}")
        1 -> data = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If a name repeats, its later value wins; a missing field throws, so {"data":"x"} fails on
    // 'signature'.
    return VerifyPurchaseRequestBody(
            signature = signature ?: throw JsonDataException("Required property 'signature' missing at ${reader.path}"),
            data = data ?: throw JsonDataException("Required property 'data' missing at ${reader.path}")
    )
  }

  private fun writeBody(writer: JsonWriter, value: VerifyPurchaseRequestBody?) {
    // This adapter cannot write null; wrap it with nullSafe to emit a JSON null.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
