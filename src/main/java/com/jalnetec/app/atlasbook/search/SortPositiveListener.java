package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK in the movie wizard's sort dialog: the checked order stands in the row. */
class SortPositiveListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;

    SortPositiveListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.onSortChanged();
    }
}
