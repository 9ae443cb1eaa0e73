/*
 * Reads a Background from a JSON object in one pass over its keys. Only "color" is kept, and every
 * other key is skipped along with its value.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<Background>() {
  private val options: Options =
      Options.of("color")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "color"
  )

  override fun fromJson(reader: JsonReader): Background {
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, which is 0 for "color", or -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> color = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "color" is missing or null, color stays null, and if the key repeats, the last value
    // wins.
    return Background(
        color = color
    )
  }

  // Only reading is supported by this adapter.
  override fun toJson(writer: JsonWriter, value: Background?) {
    throw UnsupportedOperationException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Background)"
}
