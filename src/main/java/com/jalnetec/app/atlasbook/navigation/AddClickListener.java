/*
 * Reacts to the arrival screen's Add button by asking NavHelper for the trip's arrival place and
 * passing it, with the view's context, to the favourites flow.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;

/** Add on arrival: the favourite editor opens on the destination. */
class AddClickListener implements View.OnClickListener {
    private final NavigatorView view;

    AddClickListener(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        Place place = NavHelper.getArrivalPlace(view.trip);
        // Without an arrival place the tap does nothing.
        if (place != null) {
            HomeNavigator.saveToFavorites(view.context, place);
        }
    }
}
