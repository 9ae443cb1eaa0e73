/*
 * Shows a progress dialog whose title and subtitle come from the navigation arguments, and reports
 * a user cancel back through resultRouter. onCreateDialog inflates the layout under `theme`;
 * onCancel closes the dialog, then publishes CancelReason.Cancelled under args.resultKey.
 */
package com.drasaro.tortelin.core.dialogs.progress

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import com.drasaro.tortelin.R
import tortelin.BaseDialogFragment
import tortelin.ProgressDialogFragmentArgs

class ProgressDialogFragment : BaseDialogFragment() {

    val args by navArgs<ProgressDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cloned inflater resolves layout attributes from `theme`, the same theme the
        // AlertDialog is built with.
        val inflate = layoutInflater.cloneInContext(ContextThemeWrapper(context, theme))
        val view = inflate.inflate(R.layout.layout_dialog_progress, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = args.title
        val tvSubTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        tvSubTitle.text = args.description
        val builder = AlertDialog.Builder(requireContext(), theme).apply {
            setView(view)
        }

        return builder.create()
    }

    enum class CancelReason {
        Cancelled
    }

    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        // requireNotNull throws if resultKey is null, after the dismiss has already run, so a key
        // must be passed whenever the dialog can be cancelled.
        resultRouter.setResult(requireNotNull(args.resultKey), CancelReason.Cancelled)
    }

}
