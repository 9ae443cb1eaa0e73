/*
 * Selectable color or texture item whose provide returns the wrapped colorOrTexture.
 */
package tortelin

public data class PredefinedColorItem(
    val colorOrTexture: ColorOrTexture,
    val selected: Boolean,
    val onClick: () -> Unit
) : ResultProvider<Any>() {
    override fun provide(): Any {
        return colorOrTexture
    }
}
