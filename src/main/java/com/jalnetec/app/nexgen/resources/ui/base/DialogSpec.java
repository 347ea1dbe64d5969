package com.jalnetec.app.nexgen.resources.ui.base;

/**
 * A dialog as the engine asks the screen for one: texts, buttons and callbacks, then show.
 */
public abstract class DialogSpec {

    /** The screen that shows the dialog. */
    protected final Object owner;

    protected DialogSpec(Object owner) {
        this.owner = owner;
    }

    public abstract DialogSpec setTitle(CharSequence title);

    public abstract DialogSpec setMessage(CharSequence message);

    public abstract DialogSpec setPositiveButton(CharSequence text, ButtonCallback b);

    public abstract DialogSpec setNegativeButton(CharSequence text, ButtonCallback b);

    public abstract DialogSpec setNeutralButton(CharSequence text, ButtonCallback b);

    public abstract DialogSpec setCancelCallback(CancelCallback b);

    public abstract DialogSpec setShowCallback(ShowCallback b);

    public abstract DialogSpec setCancelable(boolean cancelable);

    public abstract DialogSpec setDismissCallback(DismissCallback b);

    public abstract void show();

    public abstract void dismiss();

    /* the builder's forms the navigation state writes */

    public DialogSpec addPositiveButton(CharSequence text, ButtonCallback b) {
        return setPositiveButton(text, b);
    }

    public DialogSpec addNegativeButton(CharSequence text, ButtonCallback b) {
        return setNegativeButton(text, b);
    }

    /** Ends the building: the dialog shows. */
    public DialogSpec build() {
        show();
        return this;
    }
}
