/*
 * A sealed set of editor events covering canvas selection, menu changes, color choice, undo and
 * redo, deletion, duplication, saving, and text edits such as font, size, spacing, alignment and formatting. Because
 * the class is sealed, a when over it can be exhaustive, so a new case must be handled in every
 * such when.
 */
package tortelin

import android.graphics.RectF

sealed class BillingStatus:Marker, Event{



    data class ElementClicked(val item: CanvasItem):BillingStatus()
    data class CurrentMenuOpenedInEditor(val menuOpened: EditorScreen):BillingStatus()
    data class ColorPickedEvent(val color: ColorOrTexture):BillingStatus()
    /**
     * Events that carry no data are single objects, compared by identity.
     */
    object Unselect : BillingStatus()

    object Undo : BillingStatus()
    object Redo : BillingStatus()

    object CloseMenu : BillingStatus()

    object DeleteSelected : BillingStatus()

    object DuplicateSelected : BillingStatus()

    object Save : BillingStatus()


    /**
     * When no argument is passed, id is -1L.
     */
    data class SelectTextItem(val id: Long = -1L) : BillingStatus()
    /**
     * The new bounds in one RectF cover both the move and the resize in a single event.
     */
    data class MoveAndResizeTextItem(val frame: RectF) : BillingStatus()

    data class TextChanged(val newText: String) : BillingStatus()

    data class FontChanged(val newFont: String) : BillingStatus()

    data class TextSizeChanged(val value: Int) : BillingStatus()

    data class LetterSpacingChanged(val value: Float) : BillingStatus()

    data class LineSpacingChanged(val value: Float) : BillingStatus()

    data class AlignmentChanged(val alignment: TextAlignment) : BillingStatus()

    data class FormattingChanged(val formatting: TextFormatting) : BillingStatus()

    /** A tick (an id) posted to the editor (TickConsumer, UntypedTickConsumer). */
    data class Id(val id: Long) : BillingStatus()

}
