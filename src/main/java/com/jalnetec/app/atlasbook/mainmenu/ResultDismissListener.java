package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** The sync result was read: its outcome is forgotten. */
class ResultDismissListener implements DialogInterface.OnDismissListener {

    private final MainViewActivity activity;

    ResultDismissListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.syncResults.clear();
    }
}
