/*
 * Fragment base for an MVI screen that moves incoming states onto the UI scheduler to render them
 * and exposes user events as a hot stream.
 */
package tortelin

import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BaseMviView<E : Event, S : State> : BaseFragment(), StateStore<E, S> {

    /**
     * Must be assigned before subscribeState runs, or the lateinit read throws.
     */
    @Inject
    lateinit var uiScheduler: Scheduler

    protected val eventSubject = PublishSubject.create<E>()
    private var firstRender: Boolean = true

    final override fun subscribeState(stateObservable: Observable<out S>): Disposable {
        return stateObservable
            .observeOn(uiScheduler)
            .subscribe({
                renderState(it, firstRender)
                // Cleared after the first render, so only this instance's first state sees true.
                firstRender = false
            }, ErrorLogConsumer)
    }

    override val eventFlow: Observable<E> get() = eventSubject

    fun emitEvent(event: E) = eventSubject.onNext(event)

    open fun renderState(state: S, firstRender: Boolean) {}

    override fun onPostResume() {}

    override fun onDestroyView() {
        super.onDestroyView()
        onPostResume()
    }

}
