/*
 * Exposes in-app billing state as shared reactive streams and starts purchases through
 * BillingRepository. Each purchase stream queries "inapp" purchases once when subscribed, then
 * again after every purchaseUpdates emission, and maps the list to a flag or a per-SKU map. The
 * price streams query SKU details once. The TemplateBillingRepository overrides return these
 * streams or call purchaseSku, which looks up details, runs acknowledgePurchase and reports the
 * outcome to AnalyticsPresenter.
 */
package tortelin

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class PremiumPurchaseRepository(
    val billingPresenter: BillingRepository,
    val analyticsPresenter: AnalyticsPresenter,
) : TemplateBillingRepository {
    /**
     * True only while some returned purchase has SKU premium_textures in PURCHASED state, so
     * pending purchases give false. distinctUntilChanged drops repeated values.
     * replay(1).autoConnect subscribes upstream on the first subscriber and gives later
     * subscribers the last flag.
     */
    val colorsPurchased: Observable<Boolean> =
        billingPresenter.purchaseUpdates().flatMapSingle {
            billingPresenter.queryPurchases("inapp")
        }.startWith(billingPresenter.queryPurchases("inapp")).map {
            it.any { it.sku == "com.drasaro.tortelin.premium_textures" && it.purchaseState == Purchase.PurchaseState.PURCHASED }
        }
            .distinctUntilChanged()
            .replay(1).autoConnect()
    /**
     * Same pipeline as colorsPurchased, but it checks SKU premium_colors and has its own upstream
     * subscription.
     */
    val texturesPurchased: Observable<Boolean> =
        billingPresenter.purchaseUpdates().flatMapSingle {
            billingPresenter.queryPurchases("inapp")
        }.startWith(billingPresenter.queryPurchases("inapp")).map {
            it.any { it.sku == "com.drasaro.tortelin.premium_colors" && it.purchaseState == Purchase.PurchaseState.PURCHASED }
        }
            .distinctUntilChanged()
            .replay(1).autoConnect()
    /**
     * Emits the price string of the first returned detail. An empty details list makes first()
     * throw, so the Single errors.
     */
    val colorsPrice: Single<String> =
        billingPresenter.querySkuDetails(SkuDetailsParams.newBuilder().setType("inapp").setSkusList(listOf("com.drasaro.tortelin.premium_textures")).build())
            .map { it.first().price }
    val texturesPrice: Single<String> =
        billingPresenter.querySkuDetails(SkuDetailsParams.newBuilder().setType("inapp").setSkusList(listOf("com.drasaro.tortelin.premium_colors")).build())
            .map { it.first().price }
    /**
     * Combines the latest purchase list with details fetched once for all skinPackages. Nothing is
     * emitted until both sources have emitted.
     */
    val skuStates: Observable<Map<String, TemplateBillingRepository.TemplateBillingInfo>> =
        Observable.combineLatest(
            billingPresenter.purchaseUpdates().flatMapSingle {
                billingPresenter.queryPurchases("inapp")
            }.startWith(billingPresenter.queryPurchases("inapp")),
            billingPresenter.querySkuDetails(SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ThemePalettes.skinPackages).build()).toObservable(),
            { purchases, skuDetails ->
                ThemePalettes.skinPackages.mapNotNull { sku ->
                    val skuDetail = skuDetails.find { it.sku == sku } ?: return@mapNotNull null
                    sku to TemplateBillingRepository.TemplateBillingInfo(
                        isBought = purchases.any { it.sku == sku && it.purchaseState == Purchase.PurchaseState.PURCHASED },
                        price = skuDetail.price,
                        priceCurrencyCode = skuDetail.priceCurrencyCode,
                    )
                }.toMap()
            }
        ).distinctUntilChanged().replay(1).autoConnect()

    override fun observeBillingInfo(): Observable<Map<String, TemplateBillingRepository.TemplateBillingInfo>> {
        return skuStates
    }

    override fun observeError(): Single<String> {
        return colorsPrice
    }

    override fun observeConnected(): Observable<Boolean> {
        return colorsPurchased
    }

    override fun observeReady(): Observable<Boolean> {
        return texturesPurchased
    }

    /**
     * Queries the current inapp purchases and consumes each one in parallel. Merging an empty list
     * completes at once, and any failing consume fails the whole Completable.
     */
    override fun connect(): Completable {
        return billingPresenter.queryPurchases("inapp").flatMapCompletable { purchases ->
            Completable.merge(
                purchases.map { purchase ->
                    billingPresenter.consumePurchase(
                        ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    )
                }
            )
        }

    }

    override fun restorePurchases(): Completable {
        return purchaseSku("com.drasaro.tortelin.premium_colors")
    }

    override fun purchase(templateName: String): Completable {
        // getPrice returns a matching skinPackages entry, not a price. A name with no match
        // completes without starting a purchase.
        val sku = getPrice(templateName)
        return if(sku != null) {
            purchaseSku(sku)
        } else {
            Completable.complete()
        }
    }

    override fun queryPurchases(): Completable {
        return purchaseSku("com.drasaro.tortelin.premium_textures")
    }


    override fun observeSelectedTemplate(): Single<String> {
        return texturesPrice
    }

    override fun getPrice(templateName: String): String? {
       // Matching turns spaces into underscores and ignores case, so "Dark Wood" finds an entry
       // "dark_wood". The first match wins, and no match gives null.
       return ThemePalettes.skinPackages.firstOrNull { it.substringAfterLast('.').equals(templateName.replace(" ", "_"), ignoreCase = true) }
    }

    fun purchaseSku(sku: String): Completable {
        return billingPresenter.querySkuDetails(SkuDetailsParams.newBuilder().setType("inapp").setSkusList(listOf(sku)).build())
            .flatMapCompletable { details ->
                val skuDetails = details.first()
                val params = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
                // Logging happens only after the billing Completable ends: logPurchase on
                // completion and logPurchaseError on failure, both with the same details.
                billingPresenter.acknowledgePurchase(params)
                    .doOnComplete(SkuPurchaseRunnable(this, skuDetails))
                    .doOnError(SkuPurchaseErrorHandler(this, skuDetails))
            }
    }
}
