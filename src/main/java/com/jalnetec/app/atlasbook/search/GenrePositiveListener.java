package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK in the movie wizard's genre dialog: the checked genres are kept and shown in the row. */
class GenrePositiveListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;

    GenrePositiveListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.genreSelectedCopy = wizard.genreList.getSelectedStatus();
        wizard.onGenreChanged();
    }
}
