package com.android.billingclient.api

/** Test-only: sets the billing stand-in to paid for a product, or back to nothing bought; tells what is bought. */
object TestStore {
    fun buy(sku: String) = PlayStore.buy(sku)

    fun reset() = PlayStore.clear()

    fun bought(): List<String> = PlayStore.purchases().map { it.sku }
}
