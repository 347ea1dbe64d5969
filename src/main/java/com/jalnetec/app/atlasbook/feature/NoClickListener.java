/*
 * Dismisses the leave question on its negative button; unlike YesClickListener, it sets no result
 * and does not finish the bundle list.
 */
package com.jalnetec.app.atlasbook.feature;

import android.content.DialogInterface;

/** No: the bundle list stays. */
class NoClickListener implements DialogInterface.OnClickListener {

    private final BundleListActivity activity;

    NoClickListener(BundleListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
