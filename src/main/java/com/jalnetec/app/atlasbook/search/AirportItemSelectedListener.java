package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the airport the list has selected, as its index in the cache, for the highlight. */
class AirportItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AirportResultList list;

    AirportItemSelectedListener(AirportResultList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        list.selection = list.pageStart - 1 + position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
