/*
 * Describes an image layer as a rectangle, with integer x and y position plus width and height,
 * all of them required.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tortelin.LayerKind

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "x") val x: Int,
    @Json(name = "y") val y: Int,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
) : Item(LayerKind.image)
