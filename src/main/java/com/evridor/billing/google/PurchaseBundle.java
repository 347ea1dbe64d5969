package com.evridor.billing.google;

import com.evridor.billing.google.util.Purchase;
import com.jalnetec.ab.auth.PurchaseOption;

/**
 * A chosen offer: the bundle, its price option and the store's purchase of it (null when the
 * purchase did not go through a store).
 */
public class PurchaseBundle {

    private final PurchaseOption.Bundle bundle;
    private final PurchaseOption.Price price;
    private final Purchase purchase;

    public PurchaseBundle(PurchaseOption.Bundle bundle, PurchaseOption.Price price, Purchase purchase) {
        this.bundle = bundle;
        this.price = price;
        this.purchase = purchase;
    }

    public PurchaseOption.Bundle getBundle() {
        return bundle;
    }

    public PurchaseOption.Price getPrice() {
        return price;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
