/*
 * Fragment base for an MVI screen that moves incoming states onto the UI scheduler to render them
 * and exposes user events as a hot stream.
 */
package tortelin

import tortelin.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import tortelin.PublishSubject

abstract class BaseMviView<E : Event, S : State> : BaseFragment(), StateStore<E, S> {

    /**
     * Must be assigned before subscribeState runs, or the lateinit read throws.
     */
    lateinit var uiScheduler: Scheduler
    private val eventSubject = PublishSubject.create<E>()
    private var firstRender: Boolean = true

    final override fun subscribeState(stateObservable: Observable<S>): Disposable {
        return stateObservable
            .observeOn(uiScheduler)
            .subscribe({
                renderState(it, firstRender)
                // Cleared after the first render, so only this instance's first state sees true.
                firstRender = false
            }, ErrorLogConsumer)
    }

    override fun getEventFlow(): Observable<E> = eventSubject

    open fun renderState(state: S, firstRender: Boolean) {}

    override fun onPostResume() {}

    override fun onDestroyView() {
        super.onDestroyView()
        onPostResume()
    }

}
