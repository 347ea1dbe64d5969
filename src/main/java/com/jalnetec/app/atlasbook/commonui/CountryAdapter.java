package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The country names of a country spinner. */
class CountryAdapter extends ArrayAdapter {

    CountryAdapter(CountrySpinner spinner, Context context, int layout, String[] names) {
        super(context, layout, names);
    }
}
