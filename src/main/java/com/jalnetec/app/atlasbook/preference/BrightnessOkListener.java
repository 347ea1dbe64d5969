package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** OK opens the system's display settings, where the automatic brightness is turned off. */
class BrightnessOkListener implements DialogInterface.OnClickListener {
    private final DisplayPreferenceScreen activity;

    BrightnessOkListener(DisplayPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }
}
