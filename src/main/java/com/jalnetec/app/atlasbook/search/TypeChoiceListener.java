package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** The event type checked in the event wizard's dialog; OK shows it in the row. */
class TypeChoiceListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;

    TypeChoiceListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.typeIndex = which;
    }
}
