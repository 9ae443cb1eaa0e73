/*
 * Data class holding one feed record; the background color, texture and preview path may be null.
 */
package tortelin

data class FeedDb(
    val uid: Long,
    val backgroundColor: String?,
    val texture: String?,
    val name: String,
    val templateName: String,
    val description: String,
    val category: String,
    val previewPath: String?
)
