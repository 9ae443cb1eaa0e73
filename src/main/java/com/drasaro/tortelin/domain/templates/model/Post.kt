/*
 * Wraps the ordered list of layer items read from "items".
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    @Json(name = "items") val items: List<Item>,
)
