package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the event the list has selected (for the call key), as its index in the cache. */
class ResultItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final EventPOIResultList list;

    ResultItemSelectedListener(EventPOIResultList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart - 1 + position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        list.selectedIndex = -1;
    }
}
