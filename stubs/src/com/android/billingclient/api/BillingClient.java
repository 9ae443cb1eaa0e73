/*
 * Stand-in for Play Billing's BillingClient (Google Play's purchase service can't be had here).
 * It connects at once, answers every purchase query with what PlayStore holds (nothing bought,
 * unless a test adds a purchase), answers product queries from the catalogue in
 * billing-catalogue.properties and refuses every purchase: launchBillingFlow shows the refusal over
 * the activity, as Play's purchase sheet would, tells the purchases listener and answers
 * BILLING_UNAVAILABLE. Only the members the app calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Connects at once and answers OK synchronously; the library binds to Play's service and
     * answers later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        connected = false;
    }

    /**
     * The type is ignored: every stored purchase comes back, not only that type's.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) return new Purchase.PurchasesResult(disconnected(), null);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), PlayStore.purchases());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!connected) {
            responseListener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails detail = PlayStore.details(sku);
            if (detail != null) details.add(detail);
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return disconnected();
        BillingResult refused = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                "Purchases are not available here: " + params.getSkuDetails().getSku());
        Toast.makeText(activity, refused.getDebugMessage(), Toast.LENGTH_LONG).show();
        if (listener != null) listener.onPurchasesUpdated(refused, null);
        return refused;
    }

    /**
     * No connection check here, unlike the library.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned = PlayStore.consume(params.getPurchaseToken());
        responseListener.onConsumeResponse(new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.getPurchaseToken());
    }

    /**
     * Always OK, whatever the token or connection; the library answers SERVICE_DISCONNECTED when
     * not connected.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op; the library's build fails unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
