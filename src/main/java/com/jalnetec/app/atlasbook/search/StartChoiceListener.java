package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * The start day picked in the event wizard: today, tomorrow, the coming weekend (Saturday, or today
 * on a weekend day), or a date from the picker.
 */
class StartChoiceListener implements DialogInterface.OnClickListener {
    private final EventWizardList wizard;

    StartChoiceListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wizard.startIndex = which;
        if (which == 3) {
            wizard.createDatePicker().show();
            return;
        }
        Calendar day = Calendar.getInstance();
        if (which == 1) {
            day.add(Calendar.DATE, 1);
        } else if (which == 2) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                day.add(Calendar.DATE, Calendar.SATURDAY - weekday);
            }
        }
        wizard.calendar = day;
        wizard.updateStartLabel();
    }
}
