/*
 * A sealed set of editor events covering canvas selection, menu changes, color choice, undo and
 * redo, deletion, duplication, saving, and text edits such as font, size, spacing, alignment and formatting. Because
 * the class is sealed, a when over it can be exhaustive, so a new case must be handled in every
 * such when.
 */
package tortelin

import android.graphics.RectF

sealed class PostEditorEvent:ViewEvent, Event{



    data class ElementClicked(val item: CanvasItem):PostEditorEvent()
    data class CurrentMenuOpenedInEditor(val menuOpened: EditorScreen):PostEditorEvent()
    data class ColorPickedEvent(val color: ColorOrTexture):PostEditorEvent()
    /**
     * Events that carry no data are single objects, compared by identity.
     */
    object Unselect : PostEditorEvent()

    object Undo : PostEditorEvent()
    object Redo : PostEditorEvent()

    object CloseMenu : PostEditorEvent()

    object DeleteSelected : PostEditorEvent()

    object DuplicateSelected : PostEditorEvent()

    object Save : PostEditorEvent()


    /**
     * When no argument is passed, id is -1L.
     */
    data class SelectTextItem(val id: Long = -1L) : PostEditorEvent()
    /**
     * The new bounds in one RectF cover both the move and the resize in a single event.
     */
    data class MoveAndResizeTextItem(val frame: RectF) : PostEditorEvent()

    data class TextChanged(val newText: String) : PostEditorEvent()

    data class FontChanged(val newFont: String) : PostEditorEvent()

    data class TextSizeChanged(val value: Int) : PostEditorEvent()

    data class LetterSpacingChanged(val value: Float) : PostEditorEvent()

    data class LineSpacingChanged(val value: Float) : PostEditorEvent()

    data class AlignmentChanged(val alignment: TextAlignment) : PostEditorEvent()

    data class FormattingChanged(val formatting: TextStyle) : PostEditorEvent()

    /** A tick (an id) posted to the editor (TickConsumer, UntypedTickConsumer). */
    data class Id(val id: Long) : PostEditorEvent()

}
