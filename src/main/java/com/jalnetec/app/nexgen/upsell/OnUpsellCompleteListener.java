package com.jalnetec.app.nexgen.upsell;

/** Told when the upsell screen closes after a purchase. */
public interface OnUpsellCompleteListener {
    void onUpsellComplete();
}
