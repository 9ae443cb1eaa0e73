/*
 * Describes an overlay layer, a rectangle with required integer position and size and a required
 * image name from "image_name".
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tortelin.LayerKind

@JsonClass(generateAdapter = true)
data class Overlay(
    @Json(name = "x") val x: Int,
    @Json(name = "y") val y: Int,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "image_name") var imageName: String,
) : Item(LayerKind.overlay)
