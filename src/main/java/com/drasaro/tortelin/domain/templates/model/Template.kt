/*
 * A template as decoded from JSON: its posts, background color, name, description and category.
 * All five fields are required and non-null.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Template(
    @Json(name = "posts")
    val posts: List<Post>,
    @Json(name = "backgroundColor")
    val backgroundColor: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "category")
    val category: String
)
