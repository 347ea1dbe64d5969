package com.jalnetec.app.atlasbook.search;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The long-press menu of a theater: details, call, map, go, share and save; the item ids are the
 * actions 0 to 5 that onContextItemSelected carries out.
 */
class ContextMenuListener implements View.OnCreateContextMenuListener {
    private final TheaterResultList list;

    ContextMenuListener(TheaterResultList list) {
        this.list = list;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String[] labels = list.getResources().getStringArray(R.array.local_search_detail_buttons);
        menu.add(0, 0, 0, labels[4]);
        menu.add(0, 1, 1, labels[2]);
        menu.add(0, 2, 2, R.string.IDS_MAP);
        menu.add(0, 3, 3, labels[0]);
        menu.add(0, 4, 4, labels[3]);
        menu.add(0, 5, 5, R.string.IDS_ADD_TO_FAVORITES);
    }
}
