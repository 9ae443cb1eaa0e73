/*
 * A tap on a child view of the post editor's canvas: reports the canvas item that view shows as
 * clicked (a text is then selected, an empty image slot opens the picture picker).
 */
package tortelin

import android.content.Context
import android.view.View
import com.drasaro.tortelin.presentation.postEditor.PostEditorFragment

class CanvasItemClickListener(
    private val fragment: PostEditorFragment,
    context: Context,
    scale: Float,
    state: PostEditorState
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.itemOf(view)?.let { fragment.emitEvent(PostEditorEvent.ElementClicked(it)) }
    }
}
