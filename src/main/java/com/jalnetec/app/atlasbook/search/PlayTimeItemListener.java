package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/**
 * A showing time picked in the movie wizard: now, opening this week and coming soon are taken as
 * they are; the last choice opens the date picker, whose date then stands in the row.
 */
class PlayTimeItemListener implements DialogInterface.OnClickListener {
    private final MovieWizardList wizard;

    PlayTimeItemListener(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.playTimeIndex = which;
        if (which == 3) {
            wizard.getDatePickerDialog().show();
        } else {
            wizard.showingTypeIndex = which;
            wizard.setFirstRowText(wizard.playTimes[which]);
        }
    }
}
