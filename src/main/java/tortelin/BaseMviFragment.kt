/*
 * Bridges a fragment to a state store. User events go out through a subject, and states are
 * observed on the UI scheduler. Each state toggles the loading indicator before the subclass
 * renders it. uiScheduler must be set before subscribeState runs.
 */
package tortelin

import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.drasaro.tortelin.R
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BaseMviFragment<E : ViewEvent, S : State>(
    layoutRes: Int
) : HostFragment(layoutRes), StateStore<E, S> {

    private var firstRender = true
    private val eventSubject = PublishSubject.create<E>()

    override val eventFlow: Observable<E>
        get() = eventSubject

    @Inject
    lateinit var uiScheduler: Scheduler

    override fun onRenderView() {

    }

    fun emitEvent(event: E) {
        eventSubject.onNext(event)
    }

    open fun onState(state: S, firstRender: Boolean) {

    }

    override fun onDetach() {
        super.onDetach()
        onRenderView()
    }

    /**
     * Errors show a snackbar and then reach the shared logger, and completion does nothing.
     */
    final override fun subscribeState(stateObservable: Observable<out S>) = stateObservable
        .observeOn(uiScheduler)
        .doOnError(::showError)
        .subscribe(::baseRender, ErrorLogger.INSTANCE, {})

    private fun showError(throwable: Throwable) {
        Timber.e(throwable)
        snackbarFactory.onToggle(getString(R.string.general_error), true)
    }

    private fun baseRender(state: S) {
        // The state's loading flag drives the progress view. A ContentLoadingProgressBar uses
        // show and hide, while any other view only changes its visibility.
        val loading = state.isLoading()
        val progress = loadingView()
        if (progress != null) {
            if (progress is ContentLoadingProgressBar) {
                if (loading) progress.show() else progress.hide()
            } else {
                progress.isVisible = loading
            }
        }

        onState(state, firstRender)
        // Only the first rendered state receives firstRender as true.
        firstRender = false
    }
}
