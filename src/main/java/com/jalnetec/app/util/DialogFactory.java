/*
 * Builds the app's AlertDialog builders and progress dialogs with common settings. Every builder
 * starts from createBuilder, which only sets whether back can cancel the dialog; the other methods
 * add icon, title, message and buttons on top and hand the builder back, so the caller can add
 * more and then show or create it. Progress dialogs come from ProgressDialogFactory, and only the
 * message is set here.
 */
package com.jalnetec.app.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vznavigator.Tablet.R;

/** The dialogs of the older screens, in one style. */
public final class DialogFactory {

    /**
     * Only static methods; no instances.
     */
    private DialogFactory() {
    }

    public static AlertDialog.Builder createBuilder(Context context, boolean cancelable) {
        return new AlertDialog.Builder(context).setCancelable(cancelable);
    }

    public static AlertDialog.Builder createBuilder(Context context) {
        // Without the flag, the dialog can be cancelled with back.
        return createBuilder(context, true);
    }

    /**
     * Same as createBuilder with the flag.
     */
    public static AlertDialog.Builder newBuilder(Context context, boolean cancelable) {
        return createBuilder(context, cancelable);
    }

    public static AlertDialog.Builder createDefaultBuilder(Context context) {
        return createBuilder(context, true);
    }

    /** A builder for a warning: the alert icon with the product name as title. */
    public static AlertDialog.Builder createAlertBuilder(Context context, boolean cancelable) {
        return createBuilder(context, cancelable).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.IDS_PRODNAME_REGISTERED);
    }

    public static AlertDialog.Builder createAlertDialogBuilder(Context context, boolean cancelable) {
        return createAlertBuilder(context, cancelable);
    }

    public static AlertDialog.Builder createTitledBuilder(Context context, int title) {
        return createBuilder(context, true).setTitle(title);
    }

    public static AlertDialog.Builder createConfirmBuilder(Context context, int message,
            DialogInterface.OnClickListener onYes) {
        // No has no listener, so it just closes the dialog.
        return createBuilder(context, true).setMessage(message).setPositiveButton(R.string.IDS_YES, onYes)
                .setNegativeButton(R.string.IDS_NO, null);
    }

    /** A titled question whose Yes the listener hears. */
    public static AlertDialog.Builder createConfirmBuilder(Context context, int title, int message,
            DialogInterface.OnClickListener onYes) {
        return createConfirmBuilder(context, message, onYes).setTitle(title);
    }

    /** A titled message with an OK button that the listener hears. */
    public static AlertDialog.Builder createMessageBuilder(Context context, int title, int message,
            DialogInterface.OnClickListener onOk) {
        return createBuilder(context, true).setTitle(title).setMessage(message).setPositiveButton(R.string.IDS_OK, onOk);
    }

    /** A list of the array's items with check boxes and OK. */
    public static AlertDialog.Builder createMultiChoiceBuilder(Context context, int dialogId, int title, int items,
            boolean[] checked, DialogInterface.OnMultiChoiceClickListener onChoice) {
        // Not cancelable, so back does not close it; OK has no listener and only closes it, so
        // choices reach the caller only through onChoice, one call per toggle.
        return createBuilder(context, false).setTitle(title).setMultiChoiceItems(items, checked, onChoice)
                .setPositiveButton(R.string.IDS_OK, null);
    }

    /** The same list whose OK and cancel the listeners hear. */
    public static AlertDialog.Builder createMultiChoiceDialog(Context context, int dialogId, int title, int items,
            boolean[] checked, DialogInterface.OnMultiChoiceClickListener onChoice,
            DialogInterface.OnClickListener onOk, DialogInterface.OnCancelListener onCancel) {
        // Cancelable here, so back closes it and fires onCancel, while OK fires onOk.
        return createBuilder(context, true).setTitle(title).setMultiChoiceItems(items, checked, onChoice)
                .setPositiveButton(R.string.IDS_OK, onOk).setOnCancelListener(onCancel);
    }

    public static ProgressDialog createProgressDialog(Context context, DialogInterface.OnCancelListener onCancel) {
        // The same factory backs every progress dialog here, and onCancel is passed through
        // unchanged.
        return ProgressDialogFactory.create(context, onCancel);
    }

    public static ProgressDialog createProgressDialog(Context context, int message,
            DialogInterface.OnCancelListener onCancel) {
        ProgressDialog dialog = ProgressDialogFactory.create(context, onCancel);
        // The message id is turned into text here, since the dialog takes a string.
        dialog.setMessage(context.getString(message));
        return dialog;
    }

    /** A waiting dialog of no known length: the message and an ellipsis. */
    public static ProgressDialog createWaitDialog(Context context, int message) {
        ProgressDialog progress = createProgressDialog(context, null);
        // The ellipsis comes from its own string resource and is appended to the resolved message.
        progress.setMessage(context.getString(message) + context.getString(R.string.IDS_ELLIPSIS));
        // Indeterminate: a spinner with no progress value.
        progress.setIndeterminate(true);
        return progress;
    }

    /** A warning with the message and OK. */
    public static AlertDialog createNotice(Context context, int message) {
        // Created but not shown; the caller calls show, and OK only closes it.
        return createAlertBuilder(context, true).setMessage(message).setPositiveButton(R.string.IDS_OK, null).create();
    }
}
