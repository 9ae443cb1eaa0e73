/*
 * A tap on one action of the actions sheet: reports the action's key and closes the sheet.
 */
package tortelin

import com.drasaro.tortelin.core.dialogs.actions.ActionsBottomSheetFragment

class ActionClickListener(
    private val action: ActionItem,
    private val fragment: ActionsBottomSheetFragment
) : () -> UnitValue {

    override fun invoke(): UnitValue {
        fragment.emitEvent(ActionEvent.ActionSelected(action.key))
        fragment.dismiss()
        return UnitValue
    }
}
