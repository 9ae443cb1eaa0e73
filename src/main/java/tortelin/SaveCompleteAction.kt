/*
 * Action that, when run, shows a Saving complete message through the host view's notifier.
 */
package tortelin

import tortelin.Action

class SaveCompleteAction(
        private val `$host`: ImageSavePermissionHandler
) : Action {
    override fun run() {
        this.`$host`.host.view.notifier.showMessage("Saving complete")
    }
}
