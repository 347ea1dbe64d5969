package com.jalnetec.app.atlasbook.search;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** A date picked for the event search becomes its start day. */
class WizardDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final EventWizardList wizard;

    WizardDateSetListener(EventWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        wizard.getCalendar().set(year, month, day);
        wizard.updateStartLabel();
    }
}
