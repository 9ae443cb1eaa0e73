/*
 * A tap on one of the post editor menu's buttons, told apart by number (PostEditorMenuFragment):
 * the back buttons go to the main menu, Edit text opens the text editor, Edit background and Edit
 * elements open the colour picker for them, Duplicate and Delete act on the selected text, and the
 * four text tools open their panels (keyboard, fonts, settings, colour).
 */
package tortelin

import android.view.View
import com.drasaro.tortelin.presentation.postEditorMenu.PostEditorMenuFragment

class ClickListener(private val button: Int, private val fragment: PostEditorMenuFragment) : View.OnClickListener {

    override fun onClick(view: View) = fragment.emitEvent(
        when (button) {
            2, 3 -> EditorAction.BackToMain
            4 -> EditorAction.OpenTextEditor
            5 -> EditorAction.EditBackground
            6 -> EditorAction.EditElements
            7 -> EditorAction.DeleteText
            8 -> EditorAction.DuplicateText
            9 -> EditorAction.OpenTextKeyboard
            10 -> EditorAction.OpenTextFont
            0 -> EditorAction.OpenTextSettings
            else -> EditorAction.OpenTextColor
        }
    )
}
