/*
 * Handles cancelling the GPS prompt dialog by calling confirmExit(false) on the AppHost singleton
 * fetched at cancel time.
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class GpsPromptCancelListener implements DialogInterface.OnCancelListener {
    final AppHost host;

    GpsPromptCancelListener(AppHost host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppHost.getInstance().confirmExit(false);
    }
}
