package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.View;

import com.jalnetec.nb.navigation.ITrip;

/** A click on the route list's first row: a detour is to start from it, sent with the trip's next update. */
class FirstItemClickListener implements View.OnClickListener {
    private final RouteListView view;
    private final NavigationMainActivity activity;
    private final ITrip trip;

    FirstItemClickListener(RouteListView view, Context context, ITrip trip) {
        this.view = view;
        this.activity = (NavigationMainActivity) context;
        this.trip = trip;
    }

    public void onClick(View v) {
        view.setStartDetour();
        view.onTripUpdate(activity.getCurrentTrip() != null ? activity.getCurrentTrip() : trip);
    }
}
