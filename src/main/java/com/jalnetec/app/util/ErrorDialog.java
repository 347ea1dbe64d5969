package com.jalnetec.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vznavigator.Tablet.R;

/**
 * An error message with an OK button. The listener given (a click listener, a dismiss listener
 * or an {@link IErrorDialogClickListener}) hears the OK or the dialog going away.
 */
public class ErrorDialog extends AlertDialog {

    /** Hears the OK of an error dialog. */
    public interface IErrorDialogClickListener {
        void onErrorDialogClick(ErrorDialog dialog);
    }

    public ErrorDialog(Context context, Object listener, String message) {
        super(context);
        setMessage(message);
        setCancelable(true);
        if (listener instanceof DialogInterface.OnDismissListener) {
            setOnDismissListener((DialogInterface.OnDismissListener) listener);
        }
        final Object onOk = listener;
        setButton(BUTTON_POSITIVE, context.getString(R.string.IDS_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onOk instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) onOk).onClick(dialog, which);
                } else if (onOk instanceof IErrorDialogClickListener) {
                    ((IErrorDialogClickListener) onOk).onErrorDialogClick(ErrorDialog.this);
                }
                dialog.dismiss();
            }
        });
    }

    public ErrorDialog(Context context, Object listener, int messageId) {
        this(context, listener, context.getString(messageId));
    }

    public void setMessage(String message) {
        super.setMessage(message);
    }
}
