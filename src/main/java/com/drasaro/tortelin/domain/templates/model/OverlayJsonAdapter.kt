/*
 * Reads an Overlay from a JSON object in a single pass. Keys are matched by their index in
 * options, integers are parsed with one shared adapter, and the image name is parsed with a string
 * adapter. Unknown keys are skipped, and a null for a known key throws at once. Once the object
 * closes, every field must have been seen.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OverlayJsonAdapter(moshi: Moshi) : JsonAdapter<Overlay>() {
  /**
   * Each name's position is the branch number that selectName returns in fromJson.
   */
  private val options: Options = Options.of("x", "y",
      "width", "height", "image_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "x")

  private val imageNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageName")

  override fun fromJson(reader: JsonReader): Overlay {
    var x: Int? = null
    var y: Int? = null
    var width: Int? = null
    var height: Int? = null
    var imageName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        // The error names both the property imageName and the JSON key image_name.
        4 -> imageName = imageNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName",
            "image_name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw here, after the whole object has been read, and a duplicate key keeps its
    // last value.
    return Overlay(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            imageName = imageName ?: throw Util.missingProperty("imageName", "image_name", reader),
        )
  }

  // Only reading is supported by this adapter.
  override fun toJson(writer: JsonWriter, value: Overlay?) {
    throw UnsupportedOperationException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Overlay)"
}
