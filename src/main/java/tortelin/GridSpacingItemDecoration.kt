/*
 * Gives RecyclerView items in a three-column grid equal gaps between columns and between rows.
 */
package tortelin

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    spanCount: Int,
    val spacing: Int,
    includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val size = 3
        val position = parent.getChildAdapterPosition(view)
        val column = position % size

        // With spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column
        // 2 gets 20 and 0, so every gap between neighbours adds up to 30.
        outRect.left = column * spacing / size
        outRect.right = spacing - (column + 1) * spacing / size
        // Only rows after the first get top spacing, so the first row sits against the top edge.
        if (position >= size) {
            outRect.top = spacing
        }
    }

}
