package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

/** Yes opens the location settings (the screen resumes its action on return); no drops the action. */
class LocationPromptListener implements AlertDialogCallback {

    private final BaseActivity activity;

    LocationPromptListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onRespond(int responseId) {
        if (responseId == AlertDialog.BUTTON_POSITIVE) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 5000);
        } else {
            activity.pendingAction = null;
        }
    }
}
