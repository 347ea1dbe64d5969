/*
 * Relays a dialog cancel to the caller's callback, passing the owning ActionDialog rather than the
 * platform dialog. When the callback is null, the cancel does nothing here.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.resources.ui.base.CancelCallback;

class CancelListener implements DialogInterface.OnCancelListener {
    final ActionDialog actionDialog;
    final CancelCallback callback;

    CancelListener(ActionDialog actionDialog, CancelCallback callback) {
        this.actionDialog = actionDialog;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onCancel(actionDialog);
        }
    }
}
