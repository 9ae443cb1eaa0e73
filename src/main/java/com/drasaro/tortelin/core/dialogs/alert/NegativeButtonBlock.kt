/*
 * Works like the positive block, but sets the negative button with a NegativeClickListener that
 * holds this block.
 */
package com.drasaro.tortelin.core.dialogs.alert

import androidx.appcompat.app.AlertDialog
import tortelin.NegativeClickListener

internal class NegativeButtonBlock(
  private val builder: AlertDialog.Builder,
  val fragment: AlertDialogFragment,
) : (Int) -> Unit {

  override fun invoke(text: Int) {
    builder.setNegativeButton(text, NegativeClickListener(this))
  }
}
