package com.evridor.billing.carrier;

/** A row of the carrier's price list: its text, and the offer (null for the decline row). */
class PriceItemData {

    final String price;
    final SkuBundle skuBundle;

    PriceItemData(String price, SkuBundle skuBundle) {
        this.price = price;
        this.skuBundle = skuBundle;
    }
}
