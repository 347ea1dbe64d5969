package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** Keeps the row the find screen's list has selected, so that onResume selects it again. */
class FindMainItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final FindMainView view;

    FindMainItemSelectedListener(FindMainView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View row, int position, long id) {
        view.pendingRequestCode = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        view.pendingRequestCode = -1;
    }
}
