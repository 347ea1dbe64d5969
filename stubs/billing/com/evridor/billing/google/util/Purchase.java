/*
 * Stand-in for Google Play in-app billing (see IabHelper).
 */
package com.evridor.billing.google.util;

/** A purchase of one SKU; purchase state 0 means purchased. */
public class Purchase {

    private final String itemType;
    private final String sku;
    private final String payload;
    private final long time;

    Purchase(String itemType, String sku, String payload, long time) {
        this.itemType = itemType;
        this.sku = sku;
        this.payload = payload;
        this.time = time;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return 0;
    }

    /** The purchase as the store describes it (JSON). */
    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"type\":\"" + itemType + "\",\"purchaseState\":0,\"purchaseTime\":"
                + time + ",\"developerPayload\":\"" + (payload == null ? "" : payload) + "\"}";
    }
}
