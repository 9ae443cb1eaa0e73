/*
 * Stores one overlay image placed on a post, with its position, size and stacking order.
 */
package tortelin

data class OverlayDb(
    val uid: Long,

    override val zIndex: Int,

    val postId: Long,

    val x: Int,

    val y: Int,

    val width: Int,
    val height: Int,
    val imageName: String,
) : CanvasItemDb()

/** The row id. */
val OverlayDb.id: Long get() = uid
