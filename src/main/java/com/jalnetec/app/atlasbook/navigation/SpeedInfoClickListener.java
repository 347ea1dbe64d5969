package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

/** A tap on the speed box shows or hides the heading beside the speed. */
class SpeedInfoClickListener implements View.OnClickListener {
    private final NavigationDirectionSpeedInfoView view;
    private final ITrip trip;

    SpeedInfoClickListener(NavigationDirectionSpeedInfoView view, ITrip trip) {
        this.view = view;
        this.trip = trip;
    }

    public void onClick(View v) {
        View heading = view.findViewById(R.id.navigation_direction_info);
        if (heading != null) {
            heading.setVisibility(heading.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
