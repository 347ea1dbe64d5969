/*
 * Fluent wrapper over the platform AlertDialog.Builder: each setter forwards its arguments to the
 * one held builder and returns this so calls chain, and create, build and show turn the settings
 * gathered so far into an AlertDialogWrapper. Settings accumulate in the held builder, so a setter
 * called after create only affects dialogs created later.
 */
package com.jalnetec.app.nexgen.logging;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The app's alert dialog builder: a platform builder whose setters return this builder and whose
 * create()/build() hand back the dialog wrapped in {@link AlertDialogWrapper}.
 */
public class AlertDialogBuilder {

    /**
     * Created once per instance; every setter and every create call goes to it.
     */
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        // Dialogs are built against this context and take its theme.
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // The int overloads take string resource ids, which the platform builder resolves; the
        // CharSequence overloads show the text as given.
        builder.setTitle(titleId);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        builder.setOnKeyListener(listener);
        return this;
    }

    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
            DialogInterface.OnClickListener listener) {
        // checkedItem is the index shown selected at first, and -1 selects none; the listener runs
        // on each tap of an item.
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        // The adapter supplies the list rows, and the listener is told the position that was
        // tapped.
        builder.setAdapter(adapter, listener);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    /** Creates the dialog, wrapped. */
    public AlertDialogWrapper create() {
        // Each call builds a new dialog from the current settings, so calling create twice gives
        // two separate dialogs.
        return new AlertDialogWrapper(builder.create());
    }

    /** Same as {@link #create()}. */
    public AlertDialogWrapper build() {
        // Lets callers use either name; both give a dialog that is not yet shown.
        return create();
    }

    /** Creates the dialog and shows it. */
    public AlertDialogWrapper show() {
        // The dialog is shown at once and also returned, so the caller can later dismiss it or
        // change its text.
        AlertDialogWrapper dialog = create();
        dialog.show();
        return dialog;
    }
}
