package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Yes on the confirmation: the action waiting for it runs. */
class ConfirmYesListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ConfirmYesListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.runReadyAction();
    }
}
