package com.jalnetec.app.atlasbook.search;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** A date picked for the movie search: a day from today on becomes the showing date. */
class WizardDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    private final MovieWizardList wizard;

    WizardDateSetListener2(MovieWizardList wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (wizard.isDateInFuture(year, month, day)) {
            wizard.getCalendar().set(year, month, day);
            wizard.showingTypeIndex = 3;
            wizard.updateDateHeader();
        }
    }
}
