package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Back on the data download: it is no longer shown. */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    private final BundlePriceListActivity activity;

    DownloadCancelListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(BundlePriceListActivity.DOWNLOAD_DIALOG_ID);
    }
}
