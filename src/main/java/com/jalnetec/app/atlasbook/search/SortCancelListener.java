package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back out of the movie wizard's sort dialog: the order it opened with stays. */
class SortCancelListener implements DialogInterface.OnCancelListener {
    private final MovieWizardList wizard;
    private final int openedWith;

    SortCancelListener(MovieWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.sortIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        wizard.sortIndex = openedWith;
    }
}
