/*
 * When the dialog appears, wraps the shown platform dialog into the ActionDialog's dialog field so
 * its dismiss can act. It then fires the stored show callback, if one was set.
 */
package com.jalnetec.app.nexgen.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;

class ShowListener implements DialogInterface.OnShowListener {
    final DialogShowTask task;

    ShowListener(DialogShowTask t) {
        this.task = t;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        task.actionDialog.dialog = new AlertDialogWrapper((AlertDialog) dialog);
        if (task.actionDialog.showCallback != null) {
            task.actionDialog.showCallback.onShow(task.actionDialog);
        }
    }
}
