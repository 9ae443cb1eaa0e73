/*
 * Maps editor events to a PremiumState flag, where EditorActionIdle events stand for true and
 * EditorActionLoaded events stand for false.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

class PremiumPresenter(view: StateStore<EditorAction2, PremiumState>,
                       lifecycleHolder: LifecycleHolder,
                       private val router: MarkerInterfaceA)
    : BasePresenter<EditorAction2, PremiumState>(view,lifecycleHolder) {

    override fun i(events: Observable<EditorAction2>): Observable<PremiumState> {
        val idleState = events.y(EditorAction2.EditorActionIdle::class.java).t {
            true
        }

        val loadedFeedState = events.y(EditorAction2.EditorActionLoaded::class.java).t {
            false
        }

        // Both boolean streams and an extra true value feed the final PremiumState, so idle events
        // set its flag to true and loaded events set it to false.
        return Observable.w(idleState,loadedFeedState).B(true).k().t{PremiumState(it)}
    }

}
