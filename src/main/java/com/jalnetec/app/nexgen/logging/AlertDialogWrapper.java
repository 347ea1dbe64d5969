package com.jalnetec.app.nexgen.logging;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * An alert dialog as the app holds it: the calls it makes on a shown or built dialog, passed to
 * the platform dialog.
 */
public class AlertDialogWrapper {

    private final AlertDialog dialog;

    public AlertDialogWrapper(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setTitle(CharSequence title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    /** Redraws the dialog's list, when it has one, as its rows now show (the rows are not bound again). */
    public void refresh() {
        if (dialog.getListView() != null) {
            dialog.getListView().invalidate();
        }
    }
}
