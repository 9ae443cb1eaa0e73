/*
 * Base of the app's MVI dialogs, as BaseMviFragment is of its screens: the dialog's events are
 * what intents() gives (eventChannel among them), and each state is rendered through
 * render(state, firstRender).
 */
package tortelin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BaseDialog<E : Event, S : State> : BaseMviView<E, S>() {

    val eventChannel: PublishSubject<E> get() = eventSubject

    /** The dialog's events; read when its presenter binds (on start), after onCreateDialog. */
    abstract fun intents(): Observable<E>

    open fun render(state: S, args: Boolean) {
    }

    override val eventFlow: Observable<E>
        get() = intents()

    override fun renderState(state: S, firstRender: Boolean) = render(state, firstRender)
}
