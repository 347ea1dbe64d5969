package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppSettings;

/**
 * Preview: the trip plan (or the navigation's start view) launches the trip from the chosen start
 * to the destination, as its trip type says.
 */
class PreviewClickListener implements View.OnClickListener {
    private final PlanTripActivity plan;
    private final NavigationMainView mainView;

    PreviewClickListener(PlanTripActivity plan) {
        this.plan = plan;
        this.mainView = null;
    }

    PreviewClickListener(NavigationMainView mainView) {
        this.plan = null;
        this.mainView = mainView;
    }

    public void onClick(View v) {
        if (plan != null) {
            plan.launchPreview(plan.getTripType());
        } else if (mainView.hasPlace() && ActivityStack.navSession != null) {
            // from the chosen start (the car's position when it is the current location)
            NavigationMainActivity.startTrip(mainView.getContext(),
                    mainView.isStartCurrentLocation() ? null : mainView.startDropDown.getPlace(),
                    ActivityStack.navSession.getDestination(),
                    AppSettings.getInstance(mainView.getContext()).getRouteOptions());
        }
    }
}
