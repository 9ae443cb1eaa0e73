/*
 * State of the colour picker: whether the textures tab shows, the swatches of the current tab and
 * the colour or texture in use.
 */
package tortelin

import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorPickerContext(
    val texturesTabVisible: Boolean,
    val items: List<ColorOrTexture>,
    val selected: ColorOrTexture
) : State {
    override fun isLoading(): Boolean = false
}
