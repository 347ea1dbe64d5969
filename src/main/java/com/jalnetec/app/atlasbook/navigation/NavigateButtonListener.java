/*
 * Click handler that makes the given trip the one the activity follows, unless it already is, then
 * closes the detour list view.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.nb.navigation.ITrip;

/** Navigate on a detour's directions: that trip becomes the one followed. */
class NavigateButtonListener implements View.OnClickListener {
    private final DetourListView view;
    private final NavigationMainActivity activity;
    private final ITrip trip;

    NavigateButtonListener(DetourListView view, NavigationMainActivity activity, ITrip trip) {
        this.view = view;
        this.activity = activity;
        this.trip = trip;
    }

    public void onClick(View v) {
        // Compared by identity: re-tapping the followed trip skips onNewTrip, so its traffic
        // alerts are not rebuilt.
        if (activity.getCurrentTrip() != trip) {
            activity.onNewTrip(trip);
        }
        // Runs in both cases, so the list closes even when the trip did not change.
        view.finishNavigation();
    }
}
