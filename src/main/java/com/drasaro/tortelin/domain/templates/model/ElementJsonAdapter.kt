/*
 * Reads an Element from a JSON object in one pass. Each known key is matched by its index, and its
 * value is parsed by the shared int adapter or one of the two string adapters into a nullable
 * local. When the object closes, the required fields are checked and the Element is built. Unknown
 * keys are skipped.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ElementJsonAdapter(moshi: Moshi) : JsonAdapter<Element>() {
  /**
   * The order matters here, because each name's index is the branch number used in fromJson.
   */
  private val options: Options = Options.of("x", "y",
      "width", "height", "image_name", "default_color")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "x")

  private val imageNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageName")

  private val colorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "color")

  override fun fromJson(reader: JsonReader): Element {
    var x: Int? = null
    var y: Int? = null
    var width: Int? = null
    var height: Int? = null
    var imageName: String? = null
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, naming both the Kotlin property and the
        // JSON key, as for {"x": null}.
        0 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        2 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        4 -> imageName = imageNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName",
            "image_name", reader)
        // default_color may be null or absent, and in either case color stays null.
        5 -> color = colorAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here, so an object lacking "height" fails even if
    // every other field is valid.
    return Element(
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            imageName = imageName ?: throw Util.missingProperty("imageName", "image_name", reader),
            color = color,
        )
  }

  // Only reading is supported by this adapter.
  override fun toJson(writer: JsonWriter, value: Element?) {
    throw UnsupportedOperationException()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Element)"
}
