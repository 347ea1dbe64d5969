package com.jalnetec.app.atlasbook.search;

import android.view.ContextMenu;
import android.view.View;

import com.vznavigator.Tablet.R;

/**
 * The long-press menu of an event place: details, call, map, share, route and route from there;
 * onContextItemSelected carries out the item.
 */
class ResultContextMenuListener implements View.OnCreateContextMenuListener {
    private final EventPOIResultList list;

    ResultContextMenuListener(EventPOIResultList list) {
        this.list = list;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        String[] labels = list.getResources().getStringArray(R.array.local_search_detail_buttons);
        menu.add(0, EventPOIResultList.MENU_DETAILS, 0, labels[4]);
        menu.add(0, EventPOIResultList.MENU_CALL, 1, labels[2]);
        menu.add(0, EventPOIResultList.MENU_MAP, 2, R.string.IDS_MAP);
        menu.add(0, EventPOIResultList.MENU_SHARE, 3, labels[3]);
        menu.add(0, EventPOIResultList.MENU_ROUTE, 4, labels[0]);
        menu.add(0, 5, 5, R.string.IDS_FROM);
    }
}
