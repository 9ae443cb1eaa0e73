/*
 * Handles an alert dialog's negative button by closing the fragment and reporting the Negative
 * button type under the fragment's result key.
 */
package tortelin

import android.content.DialogInterface
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment

class NegativeClickListener(val owner: AlertDialogFragment.NegativeButtonBlock):DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.fragment.dismissDialog(false, false)
        // The dialog is already dismissed when this runs, so a missing result key throws only
        // after the dialog has closed.
        owner.fragment.resultRouter.setResult(
            owner.fragment.args.value.resultKey
                ?: throw IllegalArgumentException("Required value was null."),
            AlertDialogFragment.ButtonType.Negative
        )
    }

}
