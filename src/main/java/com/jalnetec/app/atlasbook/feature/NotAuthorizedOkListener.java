package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** The purchase is not authorized: the price list closes. */
class NotAuthorizedOkListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    NotAuthorizedOkListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
