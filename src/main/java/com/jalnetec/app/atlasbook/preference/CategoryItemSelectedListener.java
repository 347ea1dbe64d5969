package com.jalnetec.app.atlasbook.preference;

import android.view.View;
import android.widget.AdapterView;

/** A chosen item is told to the spinners that observe this one. */
class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final CategorySpinner spinner;

    CategoryItemSelectedListener(CategorySpinner spinner) {
        this.spinner = spinner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((ItemObservable) spinner.observable).itemSelected((SpinnerItem) spinner.getSelectedItem());
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
