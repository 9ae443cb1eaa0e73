/*
 * Describes one text element belonging to a postId: content, font, size, colour, position, bounds,
 * spacing and formatting, with defaults kept beside current values and zIndex passed to
 * CanvasItemDb.
 */
package tortelin

data class TextDb(
    val uid: Long = 0,
    override val zIndex: Int,
    val postId: Long,
    val font: String,
    val size: Int,
    val defaultSize: Int,
    val color: String?,
    val defaultColor: String,
    val x: Int,
    val y: Int,
    val text: String,
    val defaultText: String,
    val characterLimit: Int,
    val maxLines: Int,
    val direction: Boolean = false,
    val alignment: String?,
    val width: Int,
    val height: Int,
    val letterSpacing: Float = 0f,
    val lineSpacing: Float = 0f,
    val formatting: Int = 0,
) : CanvasItemDb()

/** The row id. */
val TextDb.id: Long get() = uid
