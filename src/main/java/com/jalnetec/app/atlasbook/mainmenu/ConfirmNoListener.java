package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** No on the confirmation: the waiting action is dropped. */
class ConfirmNoListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ConfirmNoListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.readyAction = null;
    }
}
