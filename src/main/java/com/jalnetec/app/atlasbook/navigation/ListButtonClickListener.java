package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.nb.navigation.ITrip;

/** The list button of a maneuver ahead opens the list of the trip's maneuvers (the list view). */
class ListButtonClickListener implements View.OnClickListener {
    private final ManeuverLookAheadView view;
    private final ITrip trip;

    ListButtonClickListener(ManeuverLookAheadView view, ITrip trip) {
        this.view = view;
        this.trip = trip;
    }

    public void onClick(View v) {
        // the list view is the one that follows the navigation view
        ((NavigationMainActivity) view.context).onForwardAction(ForwardAction.create(
                NavigationMainActivity.NAVIGATION_VIEW_MODE, (byte) 1, (short) 0, trip));
    }
}
