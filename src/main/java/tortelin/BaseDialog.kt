/*
 * Base of the app's MVI dialogs, as BaseMviFragment is of its screens: the dialog's events are
 * what intents() gives (eventChannel among them), and each state is rendered on the UI scheduler
 * through render(state, firstRender). It holds the parts made with the dialog, its presenter
 * among them.
 */
package tortelin

import javax.inject.Inject

abstract class BaseDialog<E : Any, S : State> : BaseFragment(), StateStore<E, S> {

    @Inject
    lateinit var screenParts: Set<@JvmSuppressWildcards Any>

    @Inject
    lateinit var uiScheduler: Scheduler

    val eventChannel: PublishSubject<E> = PublishSubject.create()

    private var firstRender = true

    /** The dialog's events; read when its presenter binds (on start), after onCreateDialog. */
    abstract fun intents(): Observable<E>

    open fun render(state: S, args: Boolean) {
    }

    override val eventFlow: Observable<E>
        get() = intents()

    final override fun subscribeState(states: Observable<out S>): Subscription = states
        .observeOn(uiScheduler)
        .subscribe({
            render(it, firstRender)
            firstRender = false
        }, ErrorLogger.INSTANCE)
}
