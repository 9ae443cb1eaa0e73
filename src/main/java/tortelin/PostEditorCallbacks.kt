/*
 * The post editor's menu contract, as its presenter implements it: the menu, the selected text's
 * content, font (its path), size, letter spacing, line spacing, alignment and formatting, and
 * duplicating or deleting the selected text. The menu and the text parameters are exposed as
 * observables.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable

interface PostEditorCallbacks {
    fun onMenuChanged(currentMenu: EditorScreen)
    fun onFontChanged(path: String)
    fun onTextChanged(text: String)
    fun onAlignmentChanged(alignment: TextAlignment)
    fun onFormattingClicked(formatting: TextStyle)
    fun onLetterSpacingChanged(spacing: Float)
    fun onLineSpacingChanged(spacing: Float)
    fun onDuplicateText()
    fun onDeleteText()
    fun onTextSizeChanged(size: Int)
    fun currentMenu(): Observable<EditorScreen>
    fun textParams(): Observable<CurrentTextParams>
}
