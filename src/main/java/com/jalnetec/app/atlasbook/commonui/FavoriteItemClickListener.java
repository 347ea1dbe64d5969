/*
 * Hands a tapped favorite to the activity's onPlaceSelected as an index into the whole
 * favoritePlaces list.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A tapped favorite is the place chosen. */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    private final LocWizardChooseListActivity activity;

    FavoriteItemClickListener(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With a filter applied, cachedIndexes maps the shown position back to the whole list:
        // indexes [2,5] and position 1 give 5.
        int index = activity.cachedIndexes != null ? activity.cachedIndexes[position].intValue() : position;
        activity.onPlaceSelected(activity.favoritePlaces, index);
    }
}
