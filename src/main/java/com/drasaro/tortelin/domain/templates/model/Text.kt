/*
 * One text layer: its font, size, color, position, box size and editing limits, decoded from JSON.
 * As an Item its kind is LayerKind.text. Only direction has a default and may be omitted, and only
 * alignment may be null.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tortelin.LayerKind

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "font")
    var font: String,
    @Json(name = "size")
    val size: Int,
    @Json(name = "color")
    var color: String,
    @Json(name = "x")
    val x: Int,
    @Json(name = "y")
    val y: Int,
    @Json(name = "default_text")
    var defaultText: String,
    @Json(name = "character_limit")
    val characterLimit: Int,
    @Json(name = "max_lines")
    val maxLines: Int,
    @Json(name = "direction")
    val direction: Boolean = false,
    @Json(name = "alignment")
    val alignment: String?,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int
) : Item(type = LayerKind.text)
