/*
 * Maps premium actions to a PremiumState flag, where SubscribeMonthlyAction events stand for true
 * and SubscribeYearlyAction events stand for false.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.core.Observable

class PremiumPresenter(view: StateStore<PremiumAction, PremiumState>,
                       lifecycleHolder: LifecycleHolder,
                       private val router: PremiumRouter)
    : BasePresenter<PremiumAction, PremiumState>(view,lifecycleHolder) {

    override fun bindIntents(events: Observable<PremiumAction>): Observable<PremiumState> {
        val monthly = events.ofType(PremiumAction.SubscribeMonthlyAction::class.java).map {
            true
        }

        val yearly = events.ofType(PremiumAction.SubscribeYearlyAction::class.java).map {
            false
        }

        // Both boolean streams and an extra true value feed the final PremiumState, so monthly events
        // set its flag to true and yearly events set it to false.
        return Observable.mergeArray(monthly,yearly).startWithItem(true).distinctUntilChanged().map{PremiumState(it)}
    }

}
