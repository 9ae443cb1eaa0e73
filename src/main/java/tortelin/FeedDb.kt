/*
 * Data class holding one feed record; the background color, texture and preview path may be null.
 */
package tortelin

data class FeedDb(
    @JvmField val uid: Long,
    @JvmField val backgroundColor: String?,
    @JvmField val texture: String?,
    @JvmField val name: String,
    @JvmField val templateName: String,
    @JvmField val description: String,
    @JvmField val category: String,
    @JvmField val previewPath: String?
)
