package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the station the fuel list has selected, as an index into all cached results. */
class GasItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final GasResultList list;

    GasItemSelectedListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart + position - 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
