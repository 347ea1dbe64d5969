/*
 * Finishes the price list screen when the not-authorized dialog is cancelled, so Back ends the
 * screen just as NotAuthorizedOkListener's button does.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Back on "not authorized": the price list closes. */
class NotAuthorizedCancelListener implements DialogInterface.OnCancelListener {

    private final BundlePriceListActivity activity;

    NotAuthorizedCancelListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
