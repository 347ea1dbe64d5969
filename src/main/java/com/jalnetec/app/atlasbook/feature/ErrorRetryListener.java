/*
 * Retries a failed purchase from the error dialog: the validating dialog shows, then the purchase
 * is submitted again with the promotion code field's text.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** OK on the purchase error: the purchase is tried again. */
class ErrorRetryListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    ErrorRetryListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showDialog(BundlePriceListActivity.VALIDATING_DIALOG_ID);
        // Trimmed, so surrounding spaces don't change the code sent.
        activity.submitPurchase(activity.promotionCodeField.getText().toString().trim());
    }
}
