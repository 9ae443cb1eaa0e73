/*
 * A tap on one of the text settings' alignment (0 start, 1 centre, 2 end, 3 justify) or formatting
 * (4 bold, 5 italic, 6 underline, 7 strike-through) buttons (PostEditorMenuFragment).
 */
package tortelin

import android.view.View
import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment

class FormatClickListener(private val button: Int, private val fragment: PostEditorMenuFragment) : View.OnClickListener {

    override fun onClick(view: View) = fragment.emitEvent(
        if (button < 4) EditorAction.AlignmentSelected(TextAlignment.values()[button])
        else EditorAction.FormattingClicked(TextStyle.values()[button - 4])
    )
}
