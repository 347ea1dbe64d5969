package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** No keeps the history: the warning closes and the ticks stay. */
class DeleteNoListener implements DialogInterface.OnClickListener {
    private final HistorySetting activity;

    DeleteNoListener(HistorySetting activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.dismissDialog(activity.DELETE_DIALOG);
    }
}
