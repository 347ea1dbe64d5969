package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK in the event wizard's rating dialog: the checked rating stands in the row. */
class RatingPositiveListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;

    RatingPositiveListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.updateRatingRow();
    }
}
