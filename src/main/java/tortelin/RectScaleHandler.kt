/*
 * Converts a rect out of scaled coordinates by dividing every edge by the scale, then hands it to
 * the editor fragment's resize listener.
 */
package tortelin

import android.graphics.RectF
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment

class RectScaleHandler(
    private val fragment: PostEditorFragment,
    element: CanvasItem,
    private val scale: Float,
    id: Long
) : (RectF) -> Unit {
    override fun invoke(rect: RectF) {
        val inverse = 1F / scale
        // Scale a copy of the rect uniformly
        val result = RectF(rect)
        // With scale 2, edges 10, 20, 30, 40 become 5, 10, 15, 20.
        result.top *= inverse
        result.left *= inverse
        result.right *= inverse
        result.bottom *= inverse
        fragment.onResizeListener(result)
    }
}
