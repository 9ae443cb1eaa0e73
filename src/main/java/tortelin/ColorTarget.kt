/*
 * What a colour picked in the post editor applies to, following the menu that is open: nothing,
 * the selected text, the post's background, or its elements.
 */
package tortelin

sealed class ColorTarget {
    object None : ColorTarget()
    data class Text(val textId: Long) : ColorTarget()
    object Background : ColorTarget()
    object Elements : ColorTarget()
}
