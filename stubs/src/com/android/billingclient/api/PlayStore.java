/*
 * Part of the Play Billing stand-in: the store's side. The catalogue (product id -> "price
 * currency") is read from billing-catalogue.properties on the class path; the purchases start
 * empty and nothing in the app adds one. Package-private: only code in this package (the
 * stand-in, and a test helper under src/test) reaches it.
 */
package com.android.billingclient.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class PlayStore {

    private static final Properties CATALOGUE = load();
    private static final Map<String, Purchase> PURCHASES = new LinkedHashMap<>();

    private PlayStore() {
    }

    private static Properties load() {
        Properties catalogue = new Properties();
        try (InputStream in = PlayStore.class.getClassLoader().getResourceAsStream("billing-catalogue.properties")) {
            if (in != null) catalogue.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("billing catalogue unreadable", e);
        }
        return catalogue;
    }

    static synchronized SkuDetails details(String sku) {
        String entry = CATALOGUE.getProperty(sku);
        if (entry == null) return null;
        int space = entry.lastIndexOf(' ');
        return new SkuDetails(sku, entry.substring(0, space), entry.substring(space + 1));
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(PURCHASES.values());
    }

    /** Records sku as bought. */
    static synchronized void buy(String sku) {
        PURCHASES.put(sku, new Purchase(sku, "token-" + sku, Purchase.PurchaseState.PURCHASED));
    }

    static synchronized boolean consume(String token) {
        return PURCHASES.values().removeIf(p -> p.getPurchaseToken().equals(token));
    }

    static synchronized void clear() {
        PURCHASES.clear();
    }
}
