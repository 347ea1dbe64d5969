package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Back on the purchase error: the price list closes. */
class ErrorCancelListener implements DialogInterface.OnCancelListener {

    private final BundlePriceListActivity activity;

    ErrorCancelListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
