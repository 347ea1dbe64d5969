package com.jalnetec.app.nexgen.purchase;

/** Told when a feature purchase ends with the feature bought. */
public interface PurchaseCallback {
    void onComplete();
}
