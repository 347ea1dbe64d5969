package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.util.TimeText;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;

/**
 * The traffic alerts feature answered for a maneuver's footer: granted, it shows the traffic delay
 * on the way to the maneuver and its share of the time there (the traffic icon); else no delay.
 */
class ManeuverRouteCallback extends FeatureCallback {
    private final NavigatorFooterView footer;
    private final NavManeuver maneuver;

    ManeuverRouteCallback(NavigatorFooterView footer, ITrip trip, NavManeuver maneuver) {
        this.footer = footer;
        this.maneuver = maneuver;
    }

    public void post(FeatureRequest request, int status) {
        if ((status != granted && status != grantedGPS) || maneuver == null) {
            footer.showDelayUnavailable();
            return;
        }
        int delay = maneuver.getTotalDelayInMinutes() * 60;
        double time = maneuver.getActualTripTime();
        footer.updateDelayInfo(time > 0 ? delay / time : 0, TimeText.of(footer.context, delay));
    }
}
