package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Yes, turn location on: the location settings open; the waiting action runs on return. */
class ConfirmYesListener implements DialogInterface.OnClickListener {

    private final AlertDialogActivity activity;

    ConfirmYesListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 5000);
    }
}
