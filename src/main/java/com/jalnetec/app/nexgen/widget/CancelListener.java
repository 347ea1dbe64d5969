package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.resources.ui.base.CancelCallback;

/**
 * Passes a cancel on to the callback with the owning ActionDialog. A null callback is ignored.
 */
class CancelListener implements DialogInterface.OnCancelListener {
    final ActionDialog actionDialog;
    final CancelCallback callback;

    CancelListener(ActionDialog d, CancelCallback b) {
        this.actionDialog = d;
        this.callback = b;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onCancel(actionDialog);
        }
    }
}
