/*
 * Handles an alert dialog's positive button by closing the fragment and reporting the Positive
 * button type under the fragment's result key.
 */
package tortelin

import android.content.DialogInterface
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.core.dialogs.alert.PositiveButtonBlock

internal class AlertPositiveClickListener(val owner: PositiveButtonBlock) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.fragment.dismiss()
        owner.fragment.router.setResult(
            owner.fragment.args.resultKey
                ?: throw IllegalArgumentException("Required value was null."),
            AlertDialogFragment.ButtonType.Positive
        )
    }
}
