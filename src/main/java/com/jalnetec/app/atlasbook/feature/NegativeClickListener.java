/*
 * Dismisses the purchase confirmation on its negative button, so the price list screen stays open
 * and nothing is sent to the server.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** No: nothing is bought. */
class NegativeClickListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    NegativeClickListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
