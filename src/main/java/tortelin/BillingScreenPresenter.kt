/*
 * Turns purchase events and billing repository streams into screen states by combining the latest
 * value of each stream.
 */
package tortelin

import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class BillingScreenPresenter(
  view: StateStore<ColorAndTexturesAction, ColorAndTexturesState>,
  lifecycleHolder: LifecycleHolder,
  private val router: MarkerInterface,
  private val billingPresenter: TemplateBillingRepository,
) : BasePresenter<ColorAndTexturesAction, ColorAndTexturesState>(view, lifecycleHolder) {

  override fun bindIntents(
    eventObservable: Observable<ColorAndTexturesAction>
  ): Observable<ColorAndTexturesState> {

    val purchases = eventObservable
      .ofType(ColorAndTexturesAction.Purchased::class.java)
      .mapToActionStatus {
        // true restores purchases, false queries them, and null completes at once.
        when (it.purchased) {
          true -> billingPresenter.restorePurchases()
          false -> billingPresenter.queryPurchases()
          null -> Completable.complete()
        }
      }

    // Emits nothing until all five streams have emitted once. After that, any emission rebuilds
    // the state, and repeated template or error values are dropped.
    return Observable.combineLatest(
      billingPresenter.observeReady(),
      billingPresenter.observeConnected(),
      billingPresenter.observeSelectedTemplate().toObservable().distinctUntilChanged(),
      billingPresenter.observeError().toObservable().distinctUntilChanged(),
      purchases,
      ::ColorAndTexturesState,
    )
  }

}
