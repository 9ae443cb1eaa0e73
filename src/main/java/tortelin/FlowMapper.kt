/*
 * Maps each BillingClient to a new Completable around a BillingFlowEmitter that receives both
 * this mapper and the client.
 */
package tortelin

import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class FlowMapper<T, R>(private val billingSource: BillingSource) : Function<BillingClient, Completable> {


    @Throws(Exception::class)
    override fun apply(billingClient: BillingClient): Completable {
        return Completable.create(
            BillingFlowEmitter(
                this,
                billingClient
            )
        )
    }
}
