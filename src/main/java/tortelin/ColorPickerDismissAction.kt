/*
 * Zero-argument callback that makes the color picker fragment emit a Dismissed event.
 */
package tortelin

import com.drasaro.tortelin.presentation.colorPickerMenu.ColorPickerMenuFragment

internal class ColorPickerDismissAction(
    private val fragment: ColorPickerMenuFragment,
    pickerContext: ColorPickerContext,
) : Function0<Unit> {
  override fun invoke() {
    fragment.emitEvent(ColorPickerEvent.Dismissed)
  }
}
