/*
 * Builds an AlertDialog from navigation arguments, where a resource id of 0 means unset. A
 * non-zero id wins over its string, and a button is added only when its id is non-zero.
 */
package com.drasaro.tortelin.core.dialogs.alert

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import tortelin.AlertDialogFragmentArgs
import tortelin.BaseFragment

class AlertDialogFragment : BaseFragment() {

  val args: AlertDialogFragmentArgs by navArgs()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Passing theme makes the dialog use the fragment's dialog theme.
    val builder = AlertDialog.Builder(requireContext(), theme)

    args.apply {
      if (description != 0) {
        builder.setMessage(description)
      } else {
        // With both unset, for example descriptionRes 0 and descriptionStr null, the dialog has no
        // message.
        descriptionStr?.let { builder.setMessage(it) }
      }

      if (title != 0) {
        builder.setTitle(title)
      } else {
        titleStr?.let { builder.setTitle(it) }
      }

      PositiveButtonBlock(builder, this@AlertDialogFragment)
        .apply { if (positiveButton != 0) invoke(positiveButton) }

      NegativeButtonBlock(builder, this@AlertDialogFragment)
        .apply { if (negativeButton != 0) invoke(negativeButton) }
    }

    return builder.create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  enum class ButtonType {
    Positive,
    Negative,
  }

}
