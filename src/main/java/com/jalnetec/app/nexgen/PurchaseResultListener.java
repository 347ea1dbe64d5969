/*
 * Reacts to billing callbacks for a PurchaseActivity. A license bind does nothing, and cancel and
 * error show the purchase screen again. Completion closes the activity only if the feature named
 * in its launching intent is now enabled.
 */
package com.jalnetec.app.nexgen;

import com.evridor.billing.BillingCheckListener;
import com.jalnetec.app.nexgen.purchase.FeatureAccess;

class PurchaseResultListener implements BillingCheckListener {
    final PurchaseActivity activity;

    PurchaseResultListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingLicenseBinded() {
    }

    @Override
    public void onBillingCancelled() {
        activity.showPurchaseScreen();
    }

    @Override
    public void onBillingComplete() {
        String featureName = activity.getIntent().getStringExtra(
            "com.vznavigator.neededfeaturename");

        // A missing extra, or a feature still not enabled after completion, shows the purchase
        // screen again instead of finishing.
        if (featureName != null) {
            if (FeatureAccess.getInstance().isFeatureEnabled(
                    FeatureAccess.getInstance().getFeature(featureName))) {
                activity.finish();
            } else {
                activity.showPurchaseScreen();
            }
        } else {
            activity.showPurchaseScreen();
        }
    }

    @Override
    public void onBillingError() {
        activity.showPurchaseScreen();
    }
}
