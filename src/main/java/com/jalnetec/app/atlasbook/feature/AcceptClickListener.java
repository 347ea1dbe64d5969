package com.jalnetec.app.atlasbook.feature;

import android.view.View;

import com.vznavigator.Tablet.R;

/** Accept: the chosen bundle and price are shown for confirmation. */
class AcceptClickListener implements View.OnClickListener {

    private final BundlePriceListActivity activity;

    AcceptClickListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showMessageDialog(activity, R.string.IDS_CONFIRM_PURCHASE, R.string.IDS_YES, R.string.IDS_NO);
    }
}
