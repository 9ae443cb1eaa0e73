/*
 * The post editor's menu contract, as its presenter implements it: the menu, the selected text's
 * content, font (path), size (position), letter spacing (size), line spacing (scale), alignment
 * and formatting; onConfirm duplicates the selected text and onDismiss deletes it. The menu and
 * the text parameters are exposed as observables.
 */
package tortelin

import io.reactivex.rxjava3.core.Observable

interface PostEditorCallbacks {
    fun onMenuChanged(currentMenu: EditorScreen)
    fun onPathChanged(path: String)
    fun onTextChanged(text: String)
    fun onAlignmentChanged(alignment: TextAlignment)
    fun onFormattingClicked(formatting: TextStyle)
    fun onSizeChanged(size: Float)
    fun onScaleChanged(scale: Float)
    fun onConfirm()
    fun onDismiss()
    fun onPositionChanged(position: Int)
    fun currentMenu(): Observable<EditorScreen>
    fun textParams(): Observable<CurrentTextParams>
}
