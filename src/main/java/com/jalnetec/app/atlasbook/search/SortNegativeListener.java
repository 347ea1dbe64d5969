package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Cancel in the movie wizard's sort dialog: the order it opened with stays. */
class SortNegativeListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;
    private final int openedWith;

    SortNegativeListener(MovieWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.sortIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.sortIndex = openedWith;
    }
}
