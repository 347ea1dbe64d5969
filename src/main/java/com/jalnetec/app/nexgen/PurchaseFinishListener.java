/*
 * Closes the PurchaseActivity on every billing callback. Only onBillingLicenseBinded does more,
 * asking the FeatureAccess singleton to refresh features before finishing.
 */
package com.jalnetec.app.nexgen;

import com.evridor.billing.BillingCheckListener;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;

class PurchaseFinishListener implements BillingCheckListener {
    final PurchaseActivity activity;

    PurchaseFinishListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingLicenseBinded() {
        // Features are refreshed before finish, so their state is updated by the time the purchase
        // screen closes.
        FeatureAccess.getInstance().refreshFeatures();
        activity.finish();
    }

    @Override
    public void onBillingCancelled() {
        activity.finish();
    }

    @Override
    public void onBillingComplete() {
        activity.finish();
    }

    @Override
    public void onBillingError() {
        activity.finish();
    }
}
