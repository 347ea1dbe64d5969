/*
 * Handles a click on the purchase screen by telling the FeatureAccess singleton that the purchase
 * was dismissed, then finishing the PurchaseActivity it was built with.
 */
package com.jalnetec.app.nexgen;

import android.view.View;

import com.jalnetec.app.nexgen.purchase.FeatureAccess;

class PurchaseDismissListener implements View.OnClickListener {
    final PurchaseActivity activity;

    PurchaseDismissListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeatureAccess.getInstance().dismissPurchase();
        activity.finish();
    }
}
