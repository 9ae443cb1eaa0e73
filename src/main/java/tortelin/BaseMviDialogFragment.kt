/*
 * Base of the MVI dialogs that emit their events themselves (emitEvent) and render each state in
 * onStateChanged; onDismissed runs when the dialog goes away.
 */
package tortelin

import android.content.DialogInterface
import io.reactivex.rxjava3.core.Observable

abstract class BaseMviDialogFragment<E : Event, S : State> : BaseDialog<E, S>() {

    override fun intents(): Observable<E> = eventChannel

    open fun onStateChanged(state: S, initial: Boolean) {
    }

    override fun render(state: S, args: Boolean) = onStateChanged(state, args)

    open fun onDismissed() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
