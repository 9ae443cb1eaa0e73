/*
 * Canvas item for an image slot: position and size on the 1080 x 1080 canvas, and the file:// URI
 * string of the picture the user put there, null while the slot is empty.
 */
package tortelin

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageItem(
    override val uid: Long,
    override val zIndex: Int,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val path: String?
) : CanvasItem()
