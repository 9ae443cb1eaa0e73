/*
 * Sealed base for the layer kinds, where each subclass passes its LayerKind constant.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import tortelin.LayerKind

sealed class Item(
    @Json(name = "type") type: LayerKind,
)
