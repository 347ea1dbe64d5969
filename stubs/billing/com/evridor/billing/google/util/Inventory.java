/*
 * Stand-in for Google Play in-app billing (see IabHelper).
 */
package com.evridor.billing.google.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a store query found: the details of the offered SKUs and the user's purchases. */
public class Inventory {

    private final Map<String, SkuDetails> details = new LinkedHashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<String, Purchase>();

    void addSkuDetails(SkuDetails d) {
        details.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getSku(), p);
    }

    public boolean hasDetails(String sku) {
        return details.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory: offered " + details.keySet() + ", purchased " + purchases.keySet();
    }
}
