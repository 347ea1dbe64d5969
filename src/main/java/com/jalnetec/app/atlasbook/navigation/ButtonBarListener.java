/*
 * Maps the index of the arrival footer's button to one HomeNavigator action on the place the trip
 * arrives at, using the footer's context and trip.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.atlasbook.search.ButtonBarEventListener;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;

/**
 * The arrival footer's buttons, on the destination: 0 shows it on the map, 1 finds places near it,
 * 2 adds it to the favourites, 3 shares it.
 */
class ButtonBarListener implements ButtonBarEventListener {
    private final NavigatorFooterView footer;

    ButtonBarListener(NavigatorFooterView footer) {
        this.footer = footer;
    }

    public void onButtonClick(View button, int index) {
        Place place = NavHelper.getArrivalPlace(footer.trip);
        // Without an arrival place no button acts, so every index is ignored until the destination
        // can be resolved.
        if (place == null) {
            return;
        }
        switch (index) {
            case 0:
                HomeNavigator.showOnMap(footer.context, new Intent(), place);
                break;
            case 1:
                HomeNavigator.findNearby(footer.context, place, false);
                break;
            case 2:
                HomeNavigator.saveToFavorites(footer.context, place);
                break;
            case 3:
                HomeNavigator.sharePlace(footer.context, place);
                break;
            // Any index outside 0 to 3 is ignored rather than failing.
            default:
                break;
        }
    }
}
