/*
 * Describes an element layer: a placed rectangle with integer position and size, a required image
 * name, and an optional default color read from "default_color".
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tortelin.LayerKind

@JsonClass(generateAdapter = true)
data class Element(
    @Json(name = "x") val x: Int,
    @Json(name = "y") val y: Int,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "image_name") var imageName: String,
    @Json(name = "default_color") var color: String?,
) : Item(LayerKind.element)
