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

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.drasaro.tortelin.core.lifecycle.LifecycleDisposable
import com.drasaro.tortelin.core.lifecycle.LifecycleHolder
import com.drasaro.tortelin.core.lifecycle.SimpleLifecycle
import com.drasaro.tortelin.presentation.billing.BillingException

class BillingRepository(
    val baseActivity: BaseActivity,
    val lifecycleHolder: LifecycleHolder
) : PurchaseRepository {

    val lifecycleDisposable = LifecycleDisposable()
    /**
     * Receives the PurchaseResult that purchaseListener builds for each update.
     */
    val updateSubject = k82<PurchaseResult>()
    /**
     * Every branch turns a null purchase list into an empty one, so code 1 with no purchases
     * yields Canceled with code 1 and an empty list.
     */
    val purchaseListener = ek { result, purchases ->
        updateSubject.g(
            // Response code 0 is OK, 1 is a user cancellation.
            when (result.a) {
                0 -> PurchaseResult.Success(
                    code = result.a,
                    purchases = purchases ?: emptyList()
                )
                1 -> PurchaseResult.Canceled(
                    code = result.a,
                    purchases = purchases ?: emptyList()
                )
                else -> PurchaseResult.Failed(
                    code = result.a,
                    purchases = purchases ?: emptyList()
                )
            }
        )
    }

    // Single shared billing client connection.
    val connection: q22<xj> =
        i62(
            j62<xj>(i62<xj>(g62(k52<xj>(ConnectionSource(this, purchaseListener)))), Long.MAX_VALUE)
                .z(1)
        )

    init {
        // When the holder is already at STARTED or later, observing begins at once.
        if (lifecycleHolder.getCurrentState() >= va.b.STARTED) {
            observeConnection()
        }
        lifecycleHolder.addLifecycle(
            SimpleLifecycle(
                onDestroyCallback = {
                    observeConnection()
                }))
        // Registering lifecycleDisposable ties the subscriptions gathered in observeConnection to
        // this holder.
        lifecycleHolder.addLifecycle(lifecycleDisposable)
    }

    /**
     * PurchasesResultMapper turns any non-OK response code into a BillingException error.
     */
    override fun queryPurchases(skuType: String): w22<List<Purchase>> {
        return connection.n().h(PurchasesResultMapper(skuType))
    }

    override fun purchaseUpdates(): q22<PurchaseResult> {
        return connection.F { updateSubject }
    }

    /**
     * The query params travel inside SkuDetailsMapper to SkuDetailsSubscriber, which receives them
     * together with the client.
     */
    override fun querySkuDetails(params: fk): w22<List<SkuDetails>> {
        return x62(connection.n(), SkuDetailsMapper(params))
    }

    /**
     * Acknowledgement completes only for response code 0, and any other code becomes a
     * BillingException error.
     */
    override fun acknowledgePurchase(params: ak): h22 {
        return connection.n()
            .h { it.e(baseActivity, params) }
            .g(BillingResultToCompletable)
    }

    override fun consumePurchase(params: ck): h22 {
        return connection.n().g(ConsumePurchaseMapper(params))
    }

    /**
     * Sets up two subscriptions, one for connection logging and one for purchase acknowledgement,
     * and hands both to lifecycleDisposable.
     */
    fun observeConnection() {
        connection.C(
            ConnectionLogger,
            ErrorLogger.billingErrorLogger,
            ConnectionCompleteLogger
        ).also(lifecycleDisposable::addDisposable)

        // Acknowledge every purchase of a successful update; errors are logged and swallowed.
        val acknowledgeMapper = q32<PurchaseResult, h22> { result ->
            if (result is PurchaseResult.Success) {
                // One acknowledgement is built per purchase, so a Success with three purchases
                // issues three AcknowledgePurchaseMapper calls and one with an empty list issues
                // none.
                x42(result.purchases.map { purchase ->
                    val purchaseToken = purchase.a()
                        ?: throw IllegalArgumentException("Purchase token must be set")
                    // Each purchase gets fresh params that carry only that purchase's token.
                    val acknowledgeParams = vj(null)
                    acknowledgeParams.a = purchaseToken
                    connection.n().g(AcknowledgePurchaseMapper(acknowledgeParams))
                })
            } else {
                // Canceled and Failed results give r42.m, the same value that
                // BillingResultToCompletable returns for code 0.
                r42.m
            }
        }
        val observer = m42()
        a52(
            v52(purchaseUpdates(), acknowledgeMapper, false)
                .e(y32.d, ErrorLogger.acknowledgeErrorLogger, y32.c, y32.c, y32.c, y32.c),
            y32.f
        ).c(observer)
        lifecycleDisposable.addDisposable(observer)
    }

    class PurchasesResultMapper(
        val query: String
    ) : q32<xj, List<Purchase>> {

        /**
         * Queries purchases of the stored SKU type on the given client, and a null list becomes an
         * empty one.
         */
        override fun a(p1: xj): List<Purchase> {
            val result = p1.f(query)

            val billingResult = result.b

            // 0 is the OK response code.
            if (billingResult.a != 0) {
                throw BillingException.fromResult(billingResult)
            }

            return result.a.orEmpty()
        }
    }

    class SkuDetailsMapper(val query: fk) : q32<xj, w22<List<SkuDetails>>> {
        override fun a(t: xj): w22<List<SkuDetails>> =
            u62(SkuDetailsSubscriber(this, t))
    }

    class ConsumePurchaseMapper(val params: ck) : q32<xj, h22> {
        override fun a(t: xj): h22 = p42(ConsumePurchaseSubscriber(this, t))
    }

    /**
     * Code 0 maps to r42.m, and any other code becomes s42 carrying the BillingException built
     * from that result.
     */
    object BillingResultToCompletable : q32<bk, h22> {
        override fun a(p1: bk): h22 =
            if (p1.a == 0) r42.m
            else s42(BillingException.fromResult(p1))
    }

    object ConnectionLogger : m32<xj> {
        override fun c(t: xj) {
            ag2.d.a("billing connection: $t")
        }
    }

    object ConnectionCompleteLogger : i32 {
        override fun run() {
            ag2.d.a("billing connection: onComplete")
        }
    }

    /**
     * kind picks the log call: 0 logs the throwable itself, and 1 logs a message that includes its
     * text.
     */
    class ErrorLogger(val kind: Int) : m32<Throwable> {
        override fun c(t: Throwable) {
            when (kind) {
                0 -> ag2.d.b(t)
                1 -> ag2.d.h("Acknowledging (or observe updates) err: $t")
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
