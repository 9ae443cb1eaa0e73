/*
 * Shows a snackbar on the fragment's view for each message sent to onToggle. A message is skipped
 * while a snackbar with the same text is still on screen. Each pair is tracked until its dismiss
 * callback removes it, and after that the message can be shown again.
 */
package tortelin

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlin.Pair

class SnackbarPresenter(private val fragment: HostFragment) : ToggleListener {
    private val shownSnackbars = mutableSetOf<Pair<Snackbar, String>>()
    override fun onToggle(errorMessage: String, isShort: Boolean) {
        if (shownSnackbars.any { it.second == errorMessage }) {
            return
        }
        // isShort selects LENGTH_LONG; otherwise the snackbar stays until it is dismissed.
        val duration = if (isShort) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE

        // Throws when the fragment currently has no view.
        val view = requireNotNull(fragment.view)
        val snackbar = Snackbar.make(view, errorMessage, duration)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    shownSnackbars.removeAll { it.first == snackbar }
                }
            })
        snackbar.show()

        shownSnackbars.add(snackbar to errorMessage)
    }
}
