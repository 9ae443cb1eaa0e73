/*
 * Zero-argument callback that dismisses the dialog held by the given DialogHost.
 */
package tortelin

internal class DismissDialogAction(
    private val holder: DialogHost,
) : Function0<Unit> {
  override fun invoke() {
    holder.dialog.dismiss()
  }
}
