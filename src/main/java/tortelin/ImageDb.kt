/*
 * One image slot of a post (a row of table ImageDb): position and size on the 1080 x 1080 canvas,
 * and the file:// URI string of the picture the user put there, null until one is picked.
 */
package tortelin

data class ImageDb(
    @JvmField val uid: Long,
    override val zIndex: Int,
    @JvmField val postId: Long,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val path: String?,
) : CanvasItemDb()

/** The row id. */
val ImageDb.id: Long get() = uid
