package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Cancel in the event wizard's rating dialog: the rating it opened with stays. */
class RatingNegativeListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;
    private final int openedWith;

    RatingNegativeListener(EventWizardList wizard) {
        this.wizard = wizard;
        this.openedWith = wizard.ratingIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.ratingIndex = openedWith;
    }
}
