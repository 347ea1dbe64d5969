package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back out of the event wizard's event type dialog: the event type it opened with stays. */
class TypeCancelListener implements DialogInterface.OnCancelListener {
    private final EventWizardList wizard;
    private final int openedWith;

    TypeCancelListener(EventWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.typeIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        wizard.typeIndex = openedWith;
    }
}
