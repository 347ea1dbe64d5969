package com.jalnetec.app.atlasbook.navigation;

/** The traffic alerts feature refused for the trip's footer: as ManeuverRouteErrorCallback. */
class TripRouteErrorCallback extends ManeuverRouteErrorCallback {

    TripRouteErrorCallback(NavigatorFooterView footer) {
        super(footer);
    }
}
