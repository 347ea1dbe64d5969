package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Back on "checking for updates": the answer is no longer waited for. */
class CheckUpdatesCancelListener implements DialogInterface.OnCancelListener {

    private final MainViewActivity activity;

    CheckUpdatesCancelListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(1008);
    }
}
