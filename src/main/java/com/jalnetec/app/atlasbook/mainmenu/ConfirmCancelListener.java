/*
 * Back on the confirmation clears readyAction exactly as ConfirmNoListener does, so the action is
 * dropped instead of run.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Back on the confirmation: as no. */
class ConfirmCancelListener implements DialogInterface.OnCancelListener {

    private final MainViewActivity activity;

    ConfirmCancelListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.readyAction = null;
    }
}
