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
        SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
        // refreshSelection rebuilds the spinner on the item chosen last.
        spinner.selectedValue = item.getValue();
        ((ItemObservable) spinner.observable).itemSelected(item);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
