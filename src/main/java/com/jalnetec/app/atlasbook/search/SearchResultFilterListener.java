package com.jalnetec.app.atlasbook.search;

import android.widget.SimpleAdapter;

import com.jalnetec.app.atlasbook.commonui.FilterAdapter;

/** The saved searches that match the filter text are listed; a tap maps back through positionMap. */
class SearchResultFilterListener implements FilterAdapter.FilterListener {
    private final FindMySearchActivity screen;

    SearchResultFilterListener(FindMySearchActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFiltered(SimpleAdapter adapter, Integer[] positions) {
        screen.positionMap = positions;
        screen.resultList.setAdapter(adapter);
    }
}
