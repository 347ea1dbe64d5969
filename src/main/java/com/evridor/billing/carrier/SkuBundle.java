package com.evridor.billing.carrier;

import com.evridor.billing.google.util.SkuDetails;
import com.jalnetec.ab.auth.PurchaseOption;

/** One row of the carrier's offers: a bundle, one of its price options and its store details. */
public class SkuBundle {

    private final PurchaseOption.Bundle bundle;
    private final PurchaseOption.Price price;
    private final SkuDetails skuDetails;

    SkuBundle(PurchaseOption.Bundle bundle, PurchaseOption.Price price, SkuDetails skuDetails) {
        this.bundle = bundle;
        this.price = price;
        this.skuDetails = skuDetails;
    }

    public PurchaseOption.Bundle getBundle() {
        return bundle;
    }

    public PurchaseOption.Price getPrice() {
        return price;
    }

    public SkuDetails getSku() {
        return skuDetails;
    }
}
