package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** The rating checked in the event wizard's dialog; OK shows it in the row. */
class RatingChoiceListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;

    RatingChoiceListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.ratingIndex = which;
    }
}
