/*
 * Forwards a click on the neutral button to the caller's callback, with the owning ActionDialog
 * and BUTTON_NEUTRAL, ignoring the platform dialog and which value. A null callback is skipped.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.resources.ui.base.ButtonCallback;

class NeutralClickListener implements DialogInterface.OnClickListener {
    final ActionDialog actionDialog;
    final ButtonCallback callback;

    NeutralClickListener(ActionDialog actionDialog, ButtonCallback callback) {
        this.actionDialog = actionDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onClick(actionDialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }
}
