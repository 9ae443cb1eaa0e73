/*
 * When invoked with a string resource, it sets the builder's positive button, whose listener
 * receives this block and through it the fragment.
 */
package com.drasaro.tortelin.core.dialogs.alert

import androidx.appcompat.app.AlertDialog
import tortelin.AlertPositiveClickListener

internal class PositiveButtonBlock(
  private val builder: AlertDialog.Builder,
  val fragment: AlertDialogFragment,
) : (Int) -> Unit {

  override fun invoke(text: Int) {
    builder.setPositiveButton(text, AlertPositiveClickListener(this))
  }
}
