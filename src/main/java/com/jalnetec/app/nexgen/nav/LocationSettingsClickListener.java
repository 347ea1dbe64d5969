/*
 * Sends the user from the location dialog to the system location settings. It sets the wrapper's
 * pendingLocationPrompt flag before dismissing the dialog and starting the settings activity.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final NavigationWrapper navigator;

    LocationSettingsClickListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.navigator.pendingLocationPrompt = true;
        this.navigator.locationDialog.dismiss();
        this.navigator.context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
