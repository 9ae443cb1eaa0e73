package com.android.billingclient.api

/** Test-only: sets the billing stand-in to paid for a product, or back to nothing bought. */
object TestStore {
    fun buy(sku: String) = PlayStore.buy(sku)

    fun reset() = PlayStore.clear()
}
