package com.jalnetec.app.atlasbook.search;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/** The long-press menu of a movie: its showtimes, which search the theaters that show it. */
class ResultContextMenuListener2 implements View.OnCreateContextMenuListener {
    private final MovieResultList list;

    ResultContextMenuListener2(MovieResultList list) {
        this.list = list;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, MovieResultList.SEARCH_MENU_ID, 0, list.getString(R.string.IDS_SHOWTIMES));
    }
}
