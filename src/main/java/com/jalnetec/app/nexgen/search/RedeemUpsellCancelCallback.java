/*
 * Cancel callback for the redeem upsell. Cancelling does nothing, so the coupon details stay as
 * they were.
 */
package com.jalnetec.app.nexgen.search;

import com.jalnetec.app.nexgen.upsell.OnUpsellCancelListener;

class RedeemUpsellCancelCallback implements OnUpsellCancelListener {
    final RedeemClickListener owner;

    RedeemUpsellCancelCallback(RedeemClickListener redeemClickListener) {
        this.owner = redeemClickListener;
    }

    @Override
    public void onUpsellCancel() {
    }
}
