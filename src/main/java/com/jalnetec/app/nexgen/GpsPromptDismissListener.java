/*
 * Handles a click on the GPS prompt dialog by calling confirmExit(false) on the AppHost singleton,
 * whichever button was pressed.
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class GpsPromptDismissListener implements DialogInterface.OnClickListener {
    final AppHost host;

    GpsPromptDismissListener(AppHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHost.getInstance().confirmExit(false);
    }
}
