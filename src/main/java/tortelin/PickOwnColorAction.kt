/*
 * Zero-argument callback of the pick-your-own cell: makes the color picker fragment emit an
 * OwnColorClicked event.
 */
package tortelin

import com.drasaro.tortelin.presentation.colorPickerMenu.ColorPickerMenuFragment

internal class PickOwnColorAction(
    private val fragment: ColorPickerMenuFragment,
    pickerContext: ColorPickerContext,
) : Function0<Unit> {
  override fun invoke() {
    fragment.emitEvent(ColorPickerEvent.OwnColorClicked)
  }
}
