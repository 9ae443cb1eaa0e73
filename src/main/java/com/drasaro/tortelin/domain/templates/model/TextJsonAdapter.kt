/*
 * Decodes a JSON object into a Text, reading keys in any order into nullable locals. A bit mask
 * records which parameters with defaults were supplied. Because direction has a Kotlin default,
 * construction goes through the synthetic constructor that takes this mask; it is found by
 * reflection once and then cached. Required fields throw on an explicit null or when absent,
 * alignment accepts both, and unknown keys are skipped.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {
    /**
     * These indices match the branch numbers in fromJson and also the parameter positions of the
     * Text constructor. direction is index 8, which is why its mask bit is 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("font", "size", "color", "x",
            "y", "default_text", "character_limit", "max_lines", "direction", "alignment", "width",
            "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "font")

    /**
     * One Int adapter is shared by size, x, y, character_limit, max_lines, width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "direction")

    /**
     * This is kept apart from stringAdapter because it is declared nullable and its result is
     * stored without a null check.
     */
    private val alignmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "alignment")

    @Volatile
    private var constructorRef: Constructor<Text>? = null

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Text {
        var font: String? = null
        var size: Int? = null
        var color: String? = null
        var x: Int? = null
        var y: Int? = null
        var defaultText: String? = null
        var characterLimit: Int? = null
        var maxLines: Int? = null
        // false is only a placeholder: unless the key was read, the mask tells the constructor to
        // apply the declared default instead.
        var direction = false
        var alignment: String? = null
        var width: Int? = null
        var height: Int? = null
        // -1 sets every bit, marking all parameters as defaulted. The synthetic constructor
        // consults only the bits of parameters that have a default, so only the direction bit
        // matters here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    font = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("font",
                        "font", reader)
                }
                1 -> {
                    size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size",
                        "size", reader)
                }
                2 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                        "color", reader)
                }
                3 -> {
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                }
                4 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                }
                5 -> {
                    defaultText = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultText", "default_text", reader)
                }
                6 -> {
                    characterLimit = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("characterLimit", "character_limit", reader)
                }
                7 -> {
                    maxLines = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("maxLines", "max_lines", reader)
                }
                // Worked mask: -1 is 0xFFFFFFFF, and and-ing it with 0xFFFFFEFF clears bit 8
                // (0x100), so the decoded direction is used. Without this key the mask stays -1
                // and the constructor supplies false itself.
                8 -> {
                    direction = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("direction", "direction", reader)
                    // direction was read, so clear its default-value bit
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // There is no null check, so an explicit null and an absent key both leave
                // alignment null.
                9 -> alignment = alignmentAdapter.fromJson(reader)
                10 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                }
                11 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor taking the default-value mask and a DefaultConstructorMarker
        val localConstructor: Constructor<Text> = this.constructorRef ?:
                Text::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // Arguments follow the constructor order exactly: the twelve properties, then the mask,
        // then null for the marker. Each required value is checked for absence here, in that
        // order, before the constructor runs.
        return localConstructor.newInstance(
            font ?: throw Util.missingProperty("font", "font", reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            color ?: throw Util.missingProperty("color", "color", reader),
            x ?: throw Util.missingProperty("x", "x", reader),
            y ?: throw Util.missingProperty("y", "y", reader),
            defaultText ?: throw Util.missingProperty("defaultText", "default_text", reader),
            characterLimit ?: throw Util.missingProperty("characterLimit", "character_limit", reader),
            maxLines ?: throw Util.missingProperty("maxLines", "max_lines", reader),
            direction,
            alignment,
            width ?: throw Util.missingProperty("width", "width", reader),
            height ?: throw Util.missingProperty("height", "height", reader),
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = "GeneratedJsonAdapter(Text)"

    override fun toJson(writer: JsonWriter, value: Text?) {
        throw UnsupportedOperationException()
    }
}
