/*
 * Invoking it emits ColorOrTexturePicked with the held color to the fragment; pickerContext is
 * accepted but not stored.
 */
package tortelin

import com.drasaro.tortelin.presentation.colorPickerMenu.ColorPickerMenuFragment

class PickColorAction(
    val color: ColorOrTexture,
    val fragment: ColorPickerMenuFragment,
    pickerContext: ColorPickerContext
) : () -> Unit {
    override fun invoke() {
        fragment.emitEvent(ColorPickerEvent.ColorOrTexturePicked(color))
    }
}
