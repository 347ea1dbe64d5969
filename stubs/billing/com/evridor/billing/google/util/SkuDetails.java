/*
 * Stand-in for Google Play in-app billing (see IabHelper).
 */
package com.evridor.billing.google.util;

/** A product the store offers, named by its SKU. */
public class SkuDetails {

    private final String itemType;
    private final String sku;

    public SkuDetails(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + itemType + ":" + sku;
    }
}
