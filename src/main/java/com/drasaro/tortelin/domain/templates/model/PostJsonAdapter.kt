/*
 * Decodes a JSON object into a Post by reading its keys once, passing the "items" array to a Moshi
 * list adapter for Item and skipping every other key. The Post is built only after the object
 * closes. A missing or null "items" throws a JsonDataException instead of producing an empty list.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Each element is decoded by whatever adapter this Moshi instance resolves for Item.
     */
    private val itemsAdapter: JsonAdapter<List<Item>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
            "items")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Post {
        var items: List<Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "items" appears twice, the later array replaces the earlier one.
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Post(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = "GeneratedJsonAdapter(Post)"

    override fun toJson(writer: JsonWriter, value: Post?) {
        throw UnsupportedOperationException()
    }
}
