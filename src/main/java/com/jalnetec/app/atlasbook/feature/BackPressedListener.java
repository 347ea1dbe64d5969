/*
 * Finishes the bundle price screen from a dialog button, whichever button was pressed.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** Yes, drop the typed promotion code and leave. */
class BackPressedListener implements DialogInterface.OnClickListener {

    private final BundlePriceListActivity activity;

    BackPressedListener(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
