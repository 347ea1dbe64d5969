package com.jalnetec.app.atlasbook.search;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The long-press menu of a station; its item ids are the fuel list's actions 0 (map) to 4 (more),
 * which onContextItemSelected carries out.
 */
class GasContextMenuListener implements View.OnCreateContextMenuListener {
    private final GasResultList list;

    GasContextMenuListener(GasResultList list) {
        this.list = list;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String[] labels = list.getResources().getStringArray(R.array.local_search_detail_buttons);
        menu.add(0, 0, 0, R.string.IDS_MAP);
        menu.add(0, 1, 1, labels[0]);
        menu.add(0, 2, 2, labels[2]);
        menu.add(0, 3, 3, labels[3]);
        menu.add(0, 4, 4, labels[4]);
    }
}
