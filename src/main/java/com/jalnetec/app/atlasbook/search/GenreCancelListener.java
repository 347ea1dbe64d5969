package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back out of the movie wizard's genre dialog: the genres kept before are checked again. */
class GenreCancelListener implements DialogInterface.OnCancelListener {
    private final MovieWizardList wizard;

    GenreCancelListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        wizard.genreList.setSelectedStatus(wizard.genreSelectedCopy);
    }
}
