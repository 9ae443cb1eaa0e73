/*
 * A tap on one of the post editor menu's buttons, told apart by number (PostEditorMenuFragment):
 * the back buttons go to the main menu (Undo), Edit text opens the text editor (Close), Edit
 * background and Edit elements open the colour picker for them (Redo, Done), Duplicate and Delete
 * act on the selected text (Bold, Italic), and the four text tools open their panels (Underline:
 * keyboard, Strikethrough: fonts, ResetFormatting: settings, Back: colour).
 */
package tortelin

import android.view.View
import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment

class ClickListener(private val button: Int, private val fragment: PostEditorMenuFragment) : View.OnClickListener {

    override fun onClick(view: View) = fragment.emitEvent(
        when (button) {
            2, 3 -> EditorAction.Undo
            4 -> EditorAction.Close
            5 -> EditorAction.Redo
            6 -> EditorAction.Done
            7 -> EditorAction.Italic
            8 -> EditorAction.Bold
            9 -> EditorAction.Underline
            10 -> EditorAction.Strikethrough
            0 -> EditorAction.ResetFormatting
            else -> EditorAction.Back
        }
    )
}
