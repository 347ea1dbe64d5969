/*
 * Answering yes to clearing the recent places calls deleteAll on them, then loadByMode reads the
 * list again so the screen shows the result.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Yes, delete them all; the list is read again. */
class DeleteAllRecentsListener implements DialogInterface.OnClickListener {

    private final LocWizardChooseListActivity activity;

    DeleteAllRecentsListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppContext.getInstance(activity).getDataManager().getRecents().deleteAll();
        activity.loadByMode();
    }
}
