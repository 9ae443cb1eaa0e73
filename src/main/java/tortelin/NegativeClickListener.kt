/*
 * Handles an alert dialog's negative button by closing the fragment and reporting the Negative
 * button type under the fragment's result key.
 */
package tortelin

import android.content.DialogInterface
import com.drasaro.tortelin.core.dialogs.alert.AlertDialogFragment
import com.drasaro.tortelin.core.dialogs.alert.NegativeButtonBlock

internal class NegativeClickListener(val owner: NegativeButtonBlock):DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.fragment.dismiss()
        // The dialog is already dismissed when this runs, so a missing result key throws only
        // after the dialog has closed.
        owner.fragment.router.setResult(
            owner.fragment.args.resultKey
                ?: throw IllegalArgumentException("Required value was null."),
            AlertDialogFragment.ButtonType.Negative
        )
    }

}
