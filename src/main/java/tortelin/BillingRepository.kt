/*
 * Wraps the Google Play Billing client behind PurchaseRepository, and one shared connection serves
 * purchase and SKU queries, acknowledgement and consumption. purchaseListener turns each billing
 * response into a Success, Canceled or Failed PurchaseResult for updateSubject, and
 * purchaseUpdates exposes those results through the connection. observeConnection subscribes to
 * the connection with logging and acknowledges every purchase in each successful update. Its
 * subscriptions are collected in lifecycleDisposable, which init registers with the lifecycle
 * holder.
 */
package tortelin

import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.drasaro.tortelin.core.lifecycle.LifecycleDisposable
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import com.drasaro.tortelin.presentation.billing.BillingException
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

class BillingRepository(
    val baseActivity: BaseActivity,
    val lifecycleHolder: LifecycleHolder
) : PurchaseRepository {

    val lifecycleDisposable = LifecycleDisposable()
    /**
     * Receives the PurchaseResult that purchaseListener builds for each update.
     */
    val updateSubject = PublishSubject.create<PurchaseResult>()
    /**
     * Every branch turns a null purchase list into an empty one, so code 1 with no purchases
     * yields Canceled with code 1 and an empty list.
     */
    val purchaseListener = PurchasesUpdatedListener { result, purchases ->
        updateSubject.onNext(
            // Response code 0 is OK, 1 is a user cancellation.
            when (result.responseCode) {
                0 -> PurchaseResult.Success(
                    code = result.responseCode,
                    purchases = purchases ?: emptyList()
                )
                1 -> PurchaseResult.Canceled(
                    code = result.responseCode,
                    purchases = purchases ?: emptyList()
                )
                else -> PurchaseResult.Failed(
                    code = result.responseCode,
                    purchases = purchases ?: emptyList()
                )
            }
        )
    }

    // Single shared billing client connection.
    val connection: Observable<BillingClient> =
        Observable.create(ConnectionSource(this, purchaseListener)).share()
            .repeat()
            .replay(1).refCount()

    init {
        // When the holder is already at STARTED or later, observing begins at once.
        if (lifecycleHolder.currentState >= Lifecycle.State.STARTED) {
            observeConnection()
        }
        lifecycleHolder.addLifecycle(
            SimpleLifecycle(
                onStartCallback = {
                    observeConnection()
                }))
        // Registering lifecycleDisposable ties the subscriptions gathered in observeConnection to
        // this holder.
        lifecycleHolder.addLifecycle(lifecycleDisposable)
    }

    /**
     * PurchasesResultMapper turns any non-OK response code into a BillingException error.
     */
    override fun queryPurchases(skuType: String): Single<List<Purchase>> {
        return connection.firstOrError().map(PurchasesResultMapper(skuType))
    }

    override fun purchaseUpdates(): Observable<PurchaseResult> {
        return connection.switchMap { updateSubject }
    }

    /**
     * The query params travel inside SkuDetailsMapper to SkuDetailsSubscriber, which receives them
     * together with the client.
     */
    override fun querySkuDetails(params: SkuDetailsParams): Single<List<SkuDetails>> {
        return connection.firstOrError().flatMap(SkuDetailsMapper(params))
    }

    /**
     * Acknowledgement completes only for response code 0, and any other code becomes a
     * BillingException error.
     */
    override fun acknowledgePurchase(params: BillingFlowParams): Completable {
        return connection.firstOrError()
            .map { it.launchBillingFlow(baseActivity, params) }
            .flatMapCompletable(BillingResultToCompletable)
    }

    override fun consumePurchase(params: ConsumeParams): Completable {
        return connection.firstOrError().flatMapCompletable(ConsumePurchaseMapper(params))
    }

    /**
     * Sets up two subscriptions, one for connection logging and one for purchase acknowledgement,
     * and hands both to lifecycleDisposable.
     */
    fun observeConnection() {
        connection.subscribe(
            ConnectionLogger,
            ErrorLogger.billingErrorLogger,
            ConnectionCompleteLogger
        ).also(lifecycleDisposable::addDisposable)

        // Acknowledge every purchase of a successful update; errors are logged and swallowed.
        val acknowledgeMapper = Function<PurchaseResult, Completable> { result ->
            if (result is PurchaseResult.Success) {
                // One acknowledgement is built per purchase, so a Success with three purchases
                // issues three AcknowledgePurchaseMapper calls and one with an empty list issues
                // none.
                Completable.merge(result.purchases.map { purchase ->
                    val purchaseToken = purchase.purchaseToken
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    // Each purchase gets fresh params that carry only that purchase's token.
                    val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build()
                    connection.firstOrError().flatMapCompletable(AcknowledgePurchaseMapper(acknowledgeParams))
                })
            } else {
                // Canceled and Failed results give Completable.complete(), the same value that
                // BillingResultToCompletable returns for code 0.
                Completable.complete()
            }
        }
        val observer =
            purchaseUpdates().flatMapCompletable(acknowledgeMapper, false)
                .doOnError(ErrorLogger.acknowledgeErrorLogger)
                .onErrorComplete()
                .subscribe()
        lifecycleDisposable.addDisposable(observer)
    }

    class PurchasesResultMapper(
        val query: String
    ) : Function<BillingClient, List<Purchase>> {

        /**
         * Queries purchases of the stored SKU type on the given client, and a null list becomes an
         * empty one.
         */
        override fun apply(p1: BillingClient): List<Purchase> {
            val result = p1.queryPurchases(query)

            val billingResult = result.billingResult

            // 0 is the OK response code.
            if (billingResult.responseCode != 0) {
                throw BillingException.fromResult(billingResult)
            }

            return result.purchasesList.orEmpty()
        }
    }

    class SkuDetailsMapper(val query: SkuDetailsParams) : Function<BillingClient, Single<List<SkuDetails>>> {
        override fun apply(t: BillingClient): Single<List<SkuDetails>> =
            Single.create(SkuDetailsSubscriber(this, t))
    }

    class ConsumePurchaseMapper(val params: ConsumeParams) : Function<BillingClient, Completable> {
        override fun apply(t: BillingClient): Completable = Completable.create(ConsumePurchaseSubscriber(this, t))
    }

    /**
     * Code 0 maps to complete(), and any other code becomes error() carrying the BillingException built
     * from that result.
     */
    object BillingResultToCompletable : Function<BillingResult, Completable> {
        override fun apply(p1: BillingResult): Completable =
            if (p1.responseCode == 0) Completable.complete()
            else Completable.error(BillingException.fromResult(p1))
    }

    object ConnectionLogger : Consumer<BillingClient> {
        override fun accept(t: BillingClient) {
            Timber.d("billing connection: $t")
        }
    }

    object ConnectionCompleteLogger : Action {
        override fun run() {
            Timber.d("billing connection: onComplete")
        }
    }

    /**
     * kind picks the log call: 0 logs the throwable itself, and 1 logs a message that includes its
     * text.
     */
    class ErrorLogger(val kind: Int) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            when (kind) {
                0 -> Timber.e(t)
                1 -> Timber.w("Acknowledging (or observe updates) err: $t")
                else -> throw NullPointerException()
            }
        }

        /**
         * Two shared instances: kind 0 logs connection errors, and kind 1 logs errors that occur
         * while acknowledging updates.
         */
        companion object {
            val billingErrorLogger = ErrorLogger(0)
            val acknowledgeErrorLogger = ErrorLogger(1)
        }
    }
}
