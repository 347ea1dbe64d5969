package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back out of the event wizard's rating dialog: the rating it opened with stays. */
class RatingCancelListener implements DialogInterface.OnCancelListener {
    private final EventWizardList wizard;
    private final int openedWith;

    RatingCancelListener(EventWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.ratingIndex;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        wizard.ratingIndex = openedWith;
    }
}
