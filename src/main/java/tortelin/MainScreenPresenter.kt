/*
 * Runs one side effect per SettingsState event type and emits no view state. bindIntents builds
 * one stream for each SettingsState subclass, and each stream is paired with a single handler. Six
 * of the handlers are router callbacks. InitialState goes to billingPresenter.allGoodsConsumed
 * instead. Every value is then mapped to Unit, and the seven streams are combined into the one
 * Observable that BasePresenter receives.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder

class MainScreenPresenter(
    view: StateStore<SettingsState, SettingsState2>,
    lifecycleHolder: LifecycleHolder,
    val router: FeedLifecycleCallbacks,
    val billingPresenter: TemplateBillingRepository,
    val hasErrorHandler: ResultListener
) : BasePresenter<SettingsState, SettingsState2>(view, lifecycleHolder) {
    override fun bindIntents(events: Observable<SettingsState>): Observable<SettingsState2> {
        val fetchingState = events.y(SettingsState.LoadingState::class.java)
            .l({ router.onLoadingState() }, y32.d, y32.c, y32.c)
            .t { Unit }
        val successState = events.y(SettingsState.SuccessState::class.java)
            .l({ router.onSuccessState() }, y32.d, y32.c, y32.c)
            .t { Unit }
        val retryState = events.y(SettingsState.RetryState::class.java)
            .l({ router.onRetryState() }, y32.d, y32.c, y32.c)
            .t { Unit }
        val initialState = events.y(SettingsState.InitialState::class.java)
            .l(
                object : m32<SettingsState.InitialState> {
                    override fun c(event: SettingsState.InitialState) {
                        // Inside this object expression, this refers to the anonymous m32 object,
                        // so BillingCompleteAction receives that object rather than the presenter.
                        billingPresenter.allGoodsConsumed().c(j42(BillingCompleteAction(this)))
                    }
                },
                y32.d, y32.c, y32.c
            )
            .t { Unit }
        val cancelledState = events.y(SettingsState.CancelledState::class.java)
            .l({ router.onCancelledState() }, y32.d, y32.c, y32.c)
            .t { Unit }
        val emptyState = events.y(SettingsState.EmptyState::class.java)
            .l({ router.onEmptyState() }, y32.d, y32.c, y32.c)
            .t { Unit }
        // This stream carries ErrorState events. RetryState events are handled separately by
        // retryState above.
        val retryEvents = events.y(SettingsState.ErrorState::class.java)
            .l({ router.onErrorState() }, y32.d, y32.c, y32.c)
            .t { Unit }

        // Events only trigger side effects; no view state is emitted
        return Observable.w(
            retryEvents,
            cancelledState,
            emptyState,
            initialState,
            fetchingState,
            successState,
            retryState,
        ).k().o({ r52.m }, false, Integer.MAX_VALUE)
    }
}
