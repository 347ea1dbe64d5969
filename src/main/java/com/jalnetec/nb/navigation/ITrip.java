package com.jalnetec.nb.navigation;

import java.util.List;

/** A trip the older navigation screens follow: what was asked, the route found, where the car stands on it. */
public interface ITrip {

    NavigationState getNavigationState();

    RouteInformation getRouteInfo();

    RouteParameters getRouteParameters();

    /** Whether the route is known only up to its last maneuver (the rest comes later). */
    boolean isPartialRoute();

    /** The traffic events on the route (com.evridor.common.data.TrafficEvent). */
    List getTrafficInfo();

    /** How much traffic slows the route: 0 none known, 1 light (green), 2 slow (yellow), 3 heavy (red). */
    int getTrafficState();

    /** The speed camera ahead of the car, or null when none is known. */
    CameraState getCameraState();

    /** The places found along the route, or null when none were searched for. */
    com.jalnetec.nb.search.poi.POISearchInformation getPOIsOnRoute();
}
