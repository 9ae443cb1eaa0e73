/*
 * One element of a post (a row of table ElementDb): an asset image placed on the canvas and
 * tinted with color, or defaultColor when the user has not picked one.
 */
package tortelin

data class ElementDb(
    val uid: Long,
    override val zIndex: Int,
    val postId: Long,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val imageName: String,
    val color: String?,
    val defaultColor: String?,
) : CanvasItemDb()

/** The row id. */
val ElementDb.id: Long get() = uid
