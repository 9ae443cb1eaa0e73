/*
 * Contract for template billing. It exposes streams of per-key billing info, errors, connection
 * and readiness, completables for connecting, restoring, purchasing and querying, and a
 * synchronous price lookup.
 */
package tortelin

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface TemplateBillingRepository {

    fun observeBillingInfo(): Observable<Map<String, TemplateBillingInfo>>

    fun observeError(): Single<String>

    fun observeConnected(): Observable<Boolean>

    fun observeReady(): Observable<Boolean>

    fun connect(): Completable

    fun restorePurchases(): Completable

    fun purchase(templateSku: String): Completable

    fun queryPurchases(): Completable

    fun observeSelectedTemplate(): Single<String>

    fun getPrice(templateSku: String): String?

    /**
     * Bought flag, price string and currency code for one template.
     */
    data class TemplateBillingInfo(val isBought: Boolean, val price: String, val priceCurrencyCode: String) {

    }


}
