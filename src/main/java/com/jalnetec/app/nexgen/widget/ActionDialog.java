/*
 * Builds an alert dialog through a wrapped builder and shows it later on the host's handler. The
 * setters forward to the builder and wrap each button and cancel callback in a listener that hands
 * this ActionDialog back to the caller. The show and dismiss callbacks are only stored here; the
 * listeners that DialogShowTask attaches fire them. The live dialog reference is set when the
 * dialog reports it is shown and cleared when it is dismissed.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;
import com.jalnetec.app.nexgen.resources.ui.base.ButtonCallback;
import com.jalnetec.app.nexgen.resources.ui.base.CancelCallback;
import com.jalnetec.app.nexgen.resources.ui.base.DialogSpec;
import com.jalnetec.app.nexgen.resources.ui.base.DismissCallback;
import com.jalnetec.app.nexgen.resources.ui.base.ShowCallback;

public class ActionDialog extends DialogSpec {
    /**
     * Supplies the handler that show posts its creation task to.
     */
    final SubscribeStateListener host;
    AlertDialogBuilder builder;
    /**
     * Null until ShowListener runs after the dialog appears, and reset to null by DismissListener.
     */
    AlertDialogWrapper dialog;
    ShowCallback showCallback;
    DismissCallback dismissCallback;

    public ActionDialog(SubscribeStateListener listener, AlertDialogBuilder builder) {
        super(listener);
        this.host = listener;
        this.builder = builder;
    }

    @Override
    public DialogSpec setTitle(CharSequence title) {
        builder.setTitle(title);

        return this;
    }

    @Override
    public DialogSpec setMessage(CharSequence message) {
        builder.setMessage(message);

        return this;
    }

    @Override
    public DialogSpec setPositiveButton(CharSequence text, ButtonCallback b) {
        builder.setPositiveButton(text, new PositiveClickListener(this, b));

        return this;
    }

    @Override
    public DialogSpec setNegativeButton(CharSequence text, ButtonCallback b) {
        builder.setNegativeButton(text, new NegativeClickListener(this, b));

        return this;
    }

    @Override
    public DialogSpec setNeutralButton(CharSequence text, ButtonCallback b) {
        builder.setNeutralButton(text, new NeutralClickListener(this, b));

        return this;
    }

    @Override
    public DialogSpec setCancelCallback(CancelCallback b) {
        builder.setOnCancelListener(new CancelListener(this, b));

        return this;
    }

    @Override
    public DialogSpec setShowCallback(ShowCallback b) {
        this.showCallback = b;

        return this;
    }

    @Override
    public DialogSpec setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);

        return this;
    }

    @Override
    public DialogSpec setDismissCallback(DismissCallback b) {
        this.dismissCallback = b;

        return this;
    }

    @Override
    public void show() {
        // The builder's create runs only inside the posted task, so builder settings made before
        // the task runs still apply.
        host.handler.post(new DialogShowTask(this));
    }

    @Override
    public void dismiss() {
        // A dismiss before the dialog has appeared finds dialog null and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
