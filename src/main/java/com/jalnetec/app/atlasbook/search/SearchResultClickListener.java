package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tap on a saved search runs it again (the row is turned into the history item it shows). */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    private final FindMySearchActivity screen;
    private final ArrayList history;

    SearchResultClickListener(FindMySearchActivity screen, ArrayList history) {
        this.screen = screen;
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.pendingRequestCode = position;
        screen.openLocation(history, position);
    }
}
