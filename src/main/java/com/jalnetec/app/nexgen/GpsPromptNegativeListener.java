/*
 * Handles the GPS prompt button it is set on by calling exitApp on the AppHost passed to its
 * constructor.
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class GpsPromptNegativeListener implements
        DialogInterface.OnClickListener {
    final AppHost host;

    GpsPromptNegativeListener(AppHost host) {
        this.host = host;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.exitApp();
    }
}
