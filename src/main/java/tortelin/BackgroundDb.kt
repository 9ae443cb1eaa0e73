/*
 * Stores one post's canvas background: its color, default color, texture, z-order and whether the
 * user changed it.
 */
package tortelin

data class BackgroundDb(val uid: Long,
                        override val zIndex: Int,
                        val postId: Long,
                        val color: String?,
                        val defaultColor: String?,
                        val texture: String?,
                        val userChanged: Boolean) : CanvasItemDb()

/** The row id. */
val BackgroundDb.id: Long get() = uid
