/*
 * Holds a background layer's color, which may be absent or null in the JSON.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tortelin.LayerKind

@JsonClass(generateAdapter = true)
data class Background(
    @Json(name = "color") var color: String?,
) : Item(LayerKind.background)
