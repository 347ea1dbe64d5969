package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Back on the sync progress: the sync result is no longer shown. */
class SyncCancelListener implements DialogInterface.OnCancelListener {

    private final MainViewActivity activity;

    SyncCancelListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.dataSyncStarted = false;
        activity.removeDialog(1000);
    }
}
