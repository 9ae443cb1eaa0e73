/*
 * Zero-argument callback that dismisses the dialog held by the given viewer dialog's host.
 */
package tortelin

internal class DismissDialogAction(
    private val holder: ImageViewerDialog.DialogHost,
) : Function0<Unit> {
  override fun invoke() {
    holder.dialog.dismiss()
  }
}
