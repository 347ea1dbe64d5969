package com.jalnetec.app.atlasbook.commonui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.AppContext;

/**
 * Shows a dialog from anywhere (a receiver, a service, a screen going away): the dialog runs in
 * its own small screen ({@link AlertDialogActivity}, {@link ProgressDialogActivity},
 * {@link ErrorDialogActivity}), which registers itself here; the callback hears the button pressed.
 */
public final class AlertDialogHelper {

    private static AlertDialogCallback callback;
    private static DialogInterface.OnCancelListener progressCancel;
    private static Activity dialogActivity;

    private AlertDialogHelper() {
    }

    private static void start(Class screen, Intent extras) {
        Context context = AppContext.getInstance().getContext();
        Intent intent = new Intent(context, screen);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A message with up to two buttons (0 leaves a button out). */
    public static synchronized void show(String message, int firstButton, int secondButton, AlertDialogCallback listener) {
        callback = listener;
        start(AlertDialogActivity.class, new Intent().putExtra("message", message).putExtra("btn1", firstButton)
                .putExtra("btn2", secondButton).putExtra("alertdialog_cancelable", true));
    }

    public static void showConfirm(String message, int yes, int no, AlertDialogCallback listener) {
        show(message, yes, no, listener);
    }

    public static void showConfirmDialog(String message, int yes, int no, AlertDialogCallback listener) {
        show(message, yes, no, listener);
    }

    /** The error dialog with the message of this resource (0: the general one). */
    public static synchronized void show(int messageId, AlertDialogCallback listener) {
        callback = listener;
        Intent extras = new Intent();
        if (messageId != 0) {
            extras.putExtra("content_resid", messageId);
        }
        start(ErrorDialogActivity.class, extras);
    }

    /** A progress dialog with the message; the listener hears when the user cancels it. */
    public static synchronized void showProgress(String message, DialogInterface.OnCancelListener onCancel) {
        progressCancel = onCancel;
        start(ProgressDialogActivity.class, new Intent().putExtra("content_text", message));
    }

    public static synchronized void setDialogActivity(Activity activity) {
        dialogActivity = activity;
    }

    public static void attach(Activity activity) {
        setDialogActivity(activity);
    }

    /** Closes the dialog screen shown now. */
    public static synchronized void dismiss() {
        if (dialogActivity != null) {
            dialogActivity.finish();
            dialogActivity = null;
        }
    }

    /** A button of the dialog was pressed (AlertDialog.BUTTON_POSITIVE, _NEGATIVE), or it was cancelled. */
    public static void respond(int responseId) {
        AlertDialogCallback listener;
        synchronized (AlertDialogHelper.class) {
            listener = callback;
            callback = null;
        }
        if (listener != null) {
            listener.onRespond(responseId);
        }
    }

    public static void cancel() {
        respond(AlertDialog.BUTTON_NEUTRAL);
    }

    /** The progress dialog was cancelled by the user. */
    public static void cancelProgress(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener;
        synchronized (AlertDialogHelper.class) {
            listener = progressCancel;
            progressCancel = null;
        }
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
