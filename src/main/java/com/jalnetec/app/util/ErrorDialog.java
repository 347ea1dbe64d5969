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

    /** Hears the error dialog go away (OK or Back). */
    public interface IErrorDialogClickListener {
        void onDismiss();
    }

    public ErrorDialog(Context context, Object listener, String message) {
        super(context);
        setMessage(message);
        setCancelable(true);
        if (listener instanceof DialogInterface.OnDismissListener) {
            setOnDismissListener((DialogInterface.OnDismissListener) listener);
        } else if (listener instanceof IErrorDialogClickListener) {
            final IErrorDialogClickListener onDismiss = (IErrorDialogClickListener) listener;
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    onDismiss.onDismiss();
                }
            });
        }
        final Object onOk = listener;
        setButton(BUTTON_POSITIVE, context.getString(R.string.IDS_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onOk instanceof DialogInterface.OnClickListener) {
                    ((DialogInterface.OnClickListener) onOk).onClick(dialog, which);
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
