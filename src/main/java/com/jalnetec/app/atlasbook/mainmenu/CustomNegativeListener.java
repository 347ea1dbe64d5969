/*
 * Declining the update offer removes dialog 1009 rather than only dismissing it, so the next offer
 * builds the dialog anew with its own text.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** The offer is declined: the dialog goes away. */
class CustomNegativeListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    CustomNegativeListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1009);
    }
}
