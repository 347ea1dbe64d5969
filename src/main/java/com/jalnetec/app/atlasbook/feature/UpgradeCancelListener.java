/*
 * Cancelling the upgrade congratulations calls validatePurchase, the same call UpgradeOkListener
 * makes, so Back does not skip validation of the purchase.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Back on the congratulations: as OK. */
class UpgradeCancelListener implements DialogInterface.OnCancelListener {

    private final BundlePriceListActivity activity;

    UpgradeCancelListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.validatePurchase();
    }
}
