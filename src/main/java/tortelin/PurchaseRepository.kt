/*
 * The billing client's work as Rx streams: purchases of a type, purchase updates, product
 * details, the purchase flow (named acknowledgePurchase by its callers) and consuming a purchase.
 */
package tortelin

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface PurchaseRepository {
    fun queryPurchases(skuType: String): Single<List<Purchase>>

    fun purchaseUpdates(): Observable<PurchaseResult>

    fun querySkuDetails(params: SkuDetailsParams): Single<List<SkuDetails>>

    fun acknowledgePurchase(params: BillingFlowParams): Completable

    fun consumePurchase(params: ConsumeParams): Completable
}
