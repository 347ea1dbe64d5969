package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Yes, buy it: the purchase goes to the server with the promotion code. */
class PositiveClickListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    PositiveClickListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showDialog(BundlePriceListActivity.VALIDATING_DIALOG_ID);
        activity.submitPurchase(activity.promotionCodeField.getText().toString().trim());
    }
}
