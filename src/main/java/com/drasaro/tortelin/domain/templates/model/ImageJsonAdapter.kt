/*
 * Reads an Image from a JSON object by matching the x, y, width and height keys by index and
 * parsing each with one shared int adapter. Any other key is skipped. Values are held in nullable
 * locals until the object ends, and then they are checked.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  private val options: Options = Options.of("x", "y",
      "width", "height")

  /**
   * One adapter serves all four integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "x")

  override fun fromJson(reader: JsonReader): Image {
    var x: Int? = null
    var y: Int? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately instead of leaving the field unset.
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // An unmatched key gives -1, and both its name and its value are skipped, so nested
          // content under unknown keys is ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws, so for {"x":1,"y":2,"width":3} the height check fails.
    return Image(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
  }

  // Only reading is supported by this adapter.
  override fun toJson(writer: JsonWriter, value: Image?) {
    throw UnsupportedOperationException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
