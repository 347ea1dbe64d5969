/*
 * The upgrade dialog's OK button starts the purchase validation on the price list activity;
 * UpgradeCancelListener makes the same call when Back is pressed.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** OK on the congratulations: the purchase is completed. */
class UpgradeOkListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    UpgradeOkListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.validatePurchase();
    }
}
