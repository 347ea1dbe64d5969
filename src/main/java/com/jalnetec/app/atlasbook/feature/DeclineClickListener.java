package com.jalnetec.app.atlasbook.feature;

import android.view.View;

/** Decline: the price list closes without a purchase. */
class DeclineClickListener implements View.OnClickListener {

    private final BundlePriceListActivity activity;

    DeclineClickListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
