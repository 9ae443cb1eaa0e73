/*
 * Action that, when run, shows a Saving complete message through the host view's notifier.
 */
package tortelin

import io.reactivex.rxjava3.functions.Action

class SaveCompleteAction(
        private val `$host`: ImageSavePermissionHandler
) : Action {
    override fun run() {
        this.`$host`.supplier.owner.notifier.showMessage("Saving complete")
    }
}
