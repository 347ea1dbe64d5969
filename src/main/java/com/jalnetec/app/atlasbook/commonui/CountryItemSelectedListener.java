package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.app.atlasbook.ActivityStack;

/** A country picked in the spinner: it becomes the selected one, and the spinner's listener hears its code. */
class CountryItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final CountrySpinner spinner;

    CountryItemSelectedListener(CountrySpinner spinner) {
        this.spinner = spinner;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        ActivityStack.selectedCountryIndex = position;
        String code = (String) ActivityStack.countryCodeMap.get(Integer.valueOf(position));
        if (spinner.countryListener != null && code != null) {
            spinner.countryListener.onCountrySelected(code);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
