package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Yes erases the ticked history and closes the screen. */
class DeleteYesListener implements DialogInterface.OnClickListener {
    private final HistorySetting activity;

    DeleteYesListener(HistorySetting activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.clearSelectedHistory();
        activity.finish();
    }
}
