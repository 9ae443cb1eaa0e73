/*
 * Runs one side effect per SettingsAction event type and emits no view state. bindIntents builds
 * one stream for each SettingsAction subclass, and each stream is paired with a single handler. Six
 * of the handlers are router callbacks. Consume goes to billingPresenter.connect, which consumes all
 * goods, instead. Every value is then mapped to Unit, and the seven streams are combined into the one
 * Observable that BasePresenter receives.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

class SettingsPresenter(
    view: StateStore<SettingsAction, SettingsState>,
    lifecycleHolder: LifecycleHolder,
    val router: SettingsNavigator,
    val billingPresenter: TemplateBillingRepository,
    val hasErrorHandler: ResultListener
) : BasePresenter<SettingsAction, SettingsState>(view, lifecycleHolder) {
    override fun bindIntents(events: Observable<SettingsAction>): Observable<SettingsState> {
        val privacyPolicy = events.ofType(SettingsAction.PrivacyPolicy::class.java)
            .doOnNext { router.openPrivacyPolicy() }
            .map { Unit }
        val terms = events.ofType(SettingsAction.Terms::class.java)
            .doOnNext { router.openTermsOfUse() }
            .map { Unit }
        val review = events.ofType(SettingsAction.Review::class.java)
            .doOnNext { router.openPlayMarket() }
            .map { Unit }
        val consume = events.ofType(SettingsAction.Consume::class.java)
            .doOnNext(
                object : Consumer<SettingsAction.Consume> {
                    override fun accept(event: SettingsAction.Consume) {
                        // Inside this object expression, this refers to the anonymous Consumer,
                        // so AllGoodsConsumedAction receives that object rather than the presenter.
                        billingPresenter.connect().subscribe(AllGoodsConsumedAction(this))
                    }
                }
            )
            .map { Unit }
        val followUs = events.ofType(SettingsAction.FollowUs::class.java)
            .doOnNext { router.openInstagram() }
            .map { Unit }
        val tutorial = events.ofType(SettingsAction.Tutorial::class.java)
            .doOnNext { router.openGuide() }
            .map { Unit }
        val support = events.ofType(SettingsAction.Support::class.java)
            .doOnNext { router.sendSupportEmail() }
            .map { Unit }

        // Events only trigger side effects; no view state is emitted
        return Observable.mergeArray(
            support,
            followUs,
            tutorial,
            consume,
            privacyPolicy,
            terms,
            review,
        ).distinctUntilChanged().flatMap({ Observable.empty<SettingsState>() }, false, Integer.MAX_VALUE)
    }
}
