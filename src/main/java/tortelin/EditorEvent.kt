/*
 * Events from the editor: open a text element by id, dismiss, confirm or cancel.
 */
package tortelin

sealed class EditorEvent {
    data class TextEditor(val textId: Long) : EditorEvent()
    object Dismiss : EditorEvent()
    object Confirm : EditorEvent()
    object Cancel : EditorEvent()
    data class TextEdit(val textId: Long) : EditorEvent()
}
