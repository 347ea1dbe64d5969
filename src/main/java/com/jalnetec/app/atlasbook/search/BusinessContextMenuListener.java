package com.jalnetec.app.atlasbook.search;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The long-press menu of a place: details, call, map, share, go and save; the item ids are the
 * list's actions that onContextItemSelected carries out.
 */
class BusinessContextMenuListener implements View.OnCreateContextMenuListener {
    private final BusinessResultList list;

    BusinessContextMenuListener(BusinessResultList list) {
        this.list = list;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String[] labels = list.getResources().getStringArray(R.array.local_search_detail_buttons);
        menu.add(0, BusinessResultList.CONTEXT_DETAILS, 0, labels[4]);
        menu.add(0, BusinessResultList.CONTEXT_DIAL, 1, labels[2]);
        menu.add(0, BusinessResultList.MENU_MAP, 2, R.string.IDS_MAP);
        menu.add(0, BusinessResultList.CONTEXT_SHARE, 3, labels[3]);
        menu.add(0, BusinessResultList.CONTEXT_NAVIGATE, 4, labels[0]);
        menu.add(0, BusinessResultList.CONTEXT_SAVE, 5, R.string.IDS_ADD_TO_FAVORITES);
    }
}
