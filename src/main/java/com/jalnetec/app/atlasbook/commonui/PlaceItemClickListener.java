/*
 * Turns a tap on a visible row into the chosen place: the row number is mapped to an index in the
 * full places list, and both are handed to the screen's onPlaceSelected.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tapped place of the list is the one chosen. */
class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    private final LocWizardChooseListActivity activity;
    private final ArrayList places;

    PlaceItemClickListener(LocWizardChooseListActivity activity, ArrayList places) {
        this.activity = activity;
        this.places = places;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With cachedIndexes set, tapping row 0 where cachedIndexes[0] holds 5 picks places index
        // 5; without it, the row number is used as the index.
        int index = activity.cachedIndexes != null ? activity.cachedIndexes[position].intValue() : position;
        activity.onPlaceSelected(places, index);
    }
}
