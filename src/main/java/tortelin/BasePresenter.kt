/*
 * Base of the screens' presenters. It listens to its screen's lifecycle: when the screen starts,
 * it binds the screen's events (and those given through emit) to the states the screen renders;
 * when the screen stops, it drops that binding. Events and states are logged on their way.
 */
package tortelin

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BasePresenter<E : Any, S : State>(
    val view: StateStore<E, S>,
    lifecycleHolder: LifecycleHolder
) : ActivityLifecycleListener {

    private val events = PublishSubject.create<E>()
    private val allEvents = PublishSubject.create<E>()
    private var binding: Disposable? = null

    /** Every event while the screen is started (the screen's and those given through emit). */
    val eventsStream: Observable<E> get() = allEvents

    init {
        lifecycleHolder.addLifecycle(this)
    }

    abstract fun bindIntents(events: Observable<E>): Observable<S>

    fun emit(event: E) {
        events.onNext(event)
    }

    override fun onStart(owner: LifecycleOwner) {
        // One shared stream of both, so the screen's event source is subscribed once, and an event
        // given while another is on its way (a reaction to it) waits until every listener has had
        // the first one. Each event and each state goes to the log (once) as it passes.
        val shared = Observable.merge(view.eventFlow, events).doOnNext(EventLogger).share()
        binding = CompositeDisposable(
            shared.subscribe(allEvents::onNext),
            view.subscribeState(bindIntents(shared).doOnNext(StateLogger.instance))
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        binding?.dispose()
        binding = null
    }

    override fun onActivitySaveInstanceState(owner: LifecycleOwner, state: Bundle) {}

    override fun onActivityCreated(owner: LifecycleOwner, bundle: Bundle?) {}
}
