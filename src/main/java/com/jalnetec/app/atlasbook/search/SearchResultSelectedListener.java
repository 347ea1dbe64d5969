package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the saved search the list has selected, so that onResume selects it again. */
class SearchResultSelectedListener implements AdapterView.OnItemSelectedListener {
    private final FindMySearchActivity screen;

    SearchResultSelectedListener(FindMySearchActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        screen.pendingRequestCode = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        screen.pendingRequestCode = -1;
    }
}
