/*
 * Decodes a JSON object into a Template. Keys may come in any order; each value goes into a local
 * nullable holder, and the Template is built once the object ends. Posts go through a list adapter
 * for Post, and the four string fields share one String adapter. Unknown keys are skipped. An
 * explicit null on any field throws at that key, and a field still null after the loop throws as
 * missing.
 */
package com.drasaro.tortelin.domain.templates.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateJsonAdapter(moshi: Moshi) : JsonAdapter<Template>() {
    /**
     * selectName returns the index of a key in this list, so this order fixes the numbers matched
     * in fromJson, and inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts", "backgroundColor",
            "name", "description", "category")

    private val postsAdapter: JsonAdapter<List<Post>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Post::class.java), emptySet(),
            "posts")

    /**
     * This one adapter serves backgroundColor, name, description and category alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "backgroundColor")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Template {
        var posts: List<Post>? = null
        var backgroundColor: String? = null
        var name: String? = null
        var description: String? = null
        var category: String? = null
        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    posts = postsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
                        "posts", reader)
                }
                1 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("backgroundColor", "backgroundColor",
                        reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("description", "description", reader)
                }
                4 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // unknown structured fields do not break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order, so if both posts and name are absent
        // the error names posts.
        return Template(
            posts = posts ?: throw Util.missingProperty("posts", "posts", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
                "backgroundColor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = "GeneratedJsonAdapter(Template)"

    override fun toJson(writer: JsonWriter, value: Template?) {
        throw UnsupportedOperationException()
    }
}
