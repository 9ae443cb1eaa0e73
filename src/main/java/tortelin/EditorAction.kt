/*
 * Lists the user actions the post editor's menu can emit. Objects stand for its buttons: back to
 * the main menu, edit the text, the background or the elements, duplicate or delete the text, and
 * open one of the text panels (keyboard, font, settings, colour). Data classes carry the edited
 * text, the chosen alignment or style, a font name in assets, and raw slider values for size,
 * letter spacing and line spacing.
 */
package tortelin

sealed class EditorAction : ViewEvent, Event {

    object BackToMain : EditorAction()

    object OpenTextEditor : EditorAction()

    object EditBackground : EditorAction()

    data class TextChanged(val newText: String): EditorAction()

    object EditElements : EditorAction()

    object OpenTextColor : EditorAction()

    object DuplicateText : EditorAction()

    object DeleteText : EditorAction()

    object OpenTextKeyboard : EditorAction()

    object OpenTextFont : EditorAction()

    object OpenTextSettings : EditorAction()

    data class AlignmentSelected(val alignment: TextAlignment) : EditorAction()

    data class FormattingClicked(val formatting: TextStyle) : EditorAction()

    data class FontChanged(val fontNameInAssets: String) : EditorAction()

    data class TextSizeChanged(val value: Int) : EditorAction()

    data class LetterSpacingChanged(val value: Float) : EditorAction()

    data class LineSpacingChanged(val value: Float) : EditorAction()
}
