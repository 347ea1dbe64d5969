package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Cancel in the movie wizard's genre dialog: the genres kept before are checked again. */
class GenreNegativeListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;

    GenreNegativeListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.genreList.setSelectedStatus(wizard.genreSelectedCopy);
    }
}
