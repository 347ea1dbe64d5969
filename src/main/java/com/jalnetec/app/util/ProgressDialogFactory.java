/*
 * Builds the indeterminate, cancelable progress dialog the older screens share, with its message
 * from resources. The caller still has to show() it.
 */
package com.jalnetec.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vznavigator.Tablet.R;

/** Progress dialogs of the older screens: a spinning wheel with "Please wait...", cancelable. */
public final class ProgressDialogFactory {

    private ProgressDialogFactory() {
    }

    public static ProgressDialog create(Context context, DialogInterface.OnCancelListener onCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(context.getString(R.string.IDS_PLEASE_WAIT));
        dialog.setCancelable(true);
        // With a null listener, Back still cancels the dialog, but no one is told.
        if (onCancel != null) {
            dialog.setOnCancelListener(onCancel);
        }
        return dialog;
    }
}
