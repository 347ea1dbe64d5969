package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.util.TimeText;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;

/**
 * The traffic alerts feature answered for the trip's footer: granted, it shows the traffic delay
 * still ahead and its share of the time left (the traffic icon); else no delay.
 */
class TripRouteCallback extends FeatureCallback {
    private final NavigatorFooterView footer;
    private final ITrip trip;

    TripRouteCallback(NavigatorFooterView footer, ITrip trip) {
        this.footer = footer;
        this.trip = trip;
    }

    public void post(FeatureRequest request, int status) {
        if (status != granted && status != grantedGPS) {
            footer.showDelayUnavailable();
            return;
        }
        NavigationState state = trip.getNavigationState();
        long delay = trip.getRouteInfo().getTotalTripDelay(state.getCurrManeuverNumber());
        double time = state.getTripRemainTime();
        footer.updateDelayInfo(time > 0 ? delay / time : 0, TimeText.of(footer.context, delay));
    }
}
