package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Cancel in the event wizard's event type dialog: the event type it opened with stays. */
class TypeNegativeListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;
    private final int openedWith;

    TypeNegativeListener(EventWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.typeIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.typeIndex = openedWith;
    }
}
