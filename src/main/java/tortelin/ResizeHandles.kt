/*
 * Keeps a frame rectangle and finds which of its four corner handles a touch point falls on.
 * Handle icons are loaded and tinted black once in init, and the drag state starts idle with no
 * active handle.
 */
package tortelin

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.drasaro.tortelin.R

class ResizeHandles(
    val context: Context,
    val minSize: Int,
    val touchPadding: Int,
    val handleRadius: Int,
    val frame: RectF
) {
    val handleColor = Color.BLACK

    var onFrameChanged: (RectF) -> Unit = {}

    /**
     * The non-null assertion throws at construction if a drawable cannot be loaded.
     */
    val selectedIcon: Drawable = context.getDrawable(R.drawable.ic_radio_selected)!!
    val unselectedIconA: Drawable = context.getDrawable(R.drawable.ic_radio_unselected)!!
    val unselectedIconB: Drawable = context.getDrawable(R.drawable.ic_radio_unselected)!!
    val unselectedIconC: Drawable = context.getDrawable(R.drawable.ic_radio_unselected)!!
    private val handlePaint = Paint()

    var dragging = false
    /**
     * -1 is the same no-handle value that hitTestHandle returns.
     */
    var activeHandle = -1
    val anchorPoint = PointF()
    var lastPoint = PointF()

    init {
        selectedIcon.setTint(handleColor)
        unselectedIconA.setTint(handleColor)
        unselectedIconB.setTint(handleColor)
        unselectedIconC.setTint(handleColor)
    }

    // Returns the corner handle under the point (0 top-left, 1 top-right,
    // 2 bottom-left, 3 bottom-right), or -1 if none is hit.
    fun hitTestHandle(x: Float, y: Float): Int {
        // Reach is a square half-width: radius 10 plus padding 6 gives 16, so a point counts if
        // both offsets lie within -16..16.
        val size = handleRadius + touchPadding
        for (index in 0 until 4) {
            val cx = when (index) {
                0 -> x - frame.left
                1 -> x - frame.right
                2 -> x - frame.left
                else -> x - frame.right
            }
            val cy = when (index) {
                0 -> y - frame.top
                1 -> y - frame.top
                2 -> y - frame.bottom
                else -> y - frame.bottom
            }
            // Corners are tried in index order and the first hit wins, so on a frame smaller than
            // twice the reach, overlapping touches go to the lower index.
            if (cx <= size && cx >= -size && cy <= size && cy >= -size) {
                return index
            }
        }
        return -1
    }

}
