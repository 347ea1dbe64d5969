package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK in the event wizard's event type dialog: the checked event type stands in the row. */
class TypePositiveListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;

    TypePositiveListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.updateTypeRow();
    }
}
