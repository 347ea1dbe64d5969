package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Yes on the master clear warning deletes all data and restores the default settings. */
class ClearConfirmListener implements DialogInterface.OnClickListener {
    private final AdvancedPreferenceScreen activity;

    ClearConfirmListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.clearData();
        activity.restoreDefaults();
    }
}
