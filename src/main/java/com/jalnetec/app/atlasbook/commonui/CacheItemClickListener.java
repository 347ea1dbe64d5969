/*
 * Turns the tapped row's cursor into a place with PlaceStore.fromCursor and hands the screen a
 * one-place list, so onPlaceSelected always gets index 0.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tapped place of the country or nearby list is the one chosen. */
class CacheItemClickListener implements AdapterView.OnItemClickListener {

    private final LocWizardChooseListActivity activity;

    CacheItemClickListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        int index = activity.cachedIndexes != null ? activity.cachedIndexes[position].intValue() : position;
        // The adapter's item is cast to a Cursor, so the list must be backed by a cursor.
        android.database.Cursor cursor = (android.database.Cursor) parent.getItemAtPosition(position);
        ArrayList places = new ArrayList();
        places.add(com.jalnetec.app.atlasbook.core.data.PlaceStore.fromCursor(cursor));
        activity.onPlaceSelected(places, 0);
    }
}
