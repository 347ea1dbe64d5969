package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a movie searches the theaters that show it, as the Showtimes menu item does. */
class ResultItemClickListener2 implements AdapterView.OnItemClickListener {
    private final MovieResultList list;

    ResultItemClickListener2(MovieResultList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        list.selectedIndex = list.pageStart - 1 + position;
        list.searchMovieEvent(list.selectedIndex);
    }
}
