package com.jalnetec.app.nexgen.upsell;

/** Told when the user leaves the upsell screen without buying. */
public interface OnUpsellCancelListener {
    void onUpsellCancel();
}
