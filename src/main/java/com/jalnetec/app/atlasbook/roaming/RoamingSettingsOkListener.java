package com.jalnetec.app.atlasbook.roaming;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** OK on "check the roaming settings": the system's roaming settings open. */
class RoamingSettingsOkListener implements DialogInterface.OnClickListener {

    private final RoamingPromptionActivity activity;

    RoamingSettingsOkListener(RoamingPromptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The system's data roaming settings are started first and then the prompt finishes, so
        // leaving the settings does not come back to it.
        activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
        activity.finish();
    }
}
