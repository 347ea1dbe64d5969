/*
 * Handles the positive answer to the home confirmation. Nothing is sent before leaving.
 */
package com.jalnetec.app.atlasbook.rac;

import android.content.DialogInterface;

import com.jalnetec.app.util.HomeNavigator;

/** Yes, drop the report and go home. */
class HomeConfirmListener implements DialogInterface.OnClickListener {

    private final RACActivity activity;

    HomeConfirmListener(RACActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        HomeNavigator.goHome(activity);
        // Finishing after the home navigation removes the report screen, so Back does not return
        // to it.
        activity.finish();
    }
}
