/*
 * When the dialog is dismissed, clears the ActionDialog's dialog reference first, so later dismiss
 * calls skip it. It then fires the stored dismiss callback, if one was set.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final DialogShowTask task;

    DismissListener(DialogShowTask t) {
        this.task = t;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.actionDialog.dialog = null;
        if (task.actionDialog.dismissCallback != null) {
            task.actionDialog.dismissCallback.onDismiss(task.actionDialog);
        }
    }
}
