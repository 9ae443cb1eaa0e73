/*
 * Lists the user actions a text editor can emit. Objects stand for commands without parameters,
 * such as undo, redo, close and the style toggles. Data classes carry the edited text, the chosen
 * alignment or style, a font name in assets, and raw slider values for size, letter spacing and
 * line spacing.
 */
package tortelin

sealed class EditorAction : Marker, Marker2 {

    object Undo: EditorAction()

    object Close: EditorAction()

    object Redo: EditorAction()

    data class TextChanged(val newText: String): EditorAction()

    object Done : EditorAction()

    object Back : EditorAction()

    object Bold : EditorAction()

    object Italic : EditorAction()

    object Underline: EditorAction()

    object Strikethrough: EditorAction()

    object ResetFormatting: EditorAction()

    data class AlignmentSelected(val alignment: TextAlignment) : EditorAction()

    data class FormattingClicked(val formatting: TextStyle) : EditorAction()

    data class FontChanged(val fontNameInAssets: String) : EditorAction()

    data class TextSizeChanged(val value: Int) : EditorAction()

    data class LetterSpacingChanged(val value: Float) : EditorAction()

    data class LineSpacingChanged(val value: Float) : EditorAction()
}
