package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** The sort order checked in the movie wizard's dialog; OK shows it in the row. */
class SortChoiceListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;

    SortChoiceListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.sortIndex = which;
    }
}
