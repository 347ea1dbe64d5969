package com.jalnetec.nb.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip of one route the SDK's route request brought: the route and the state that the
 * position fixes move along it.
 */
public class Trip implements ITrip {
    private final RouteParameters parameters;
    private final RouteInformation route;
    private final NavigationState state;
    private final boolean partial;

    public Trip(RouteParameters parameters, RouteInformation route, boolean partial) {
        this.parameters = parameters;
        this.route = route;
        this.partial = partial;
        this.state = new NavigationState(route);
    }

    /** A position fix of the car. */
    public void updatePosition(double latitude, double longitude, double heading, double speed) {
        state.update(latitude, longitude, heading, speed);
    }

    public NavigationState getNavigationState() {
        return state;
    }

    public RouteInformation getRouteInfo() {
        return route;
    }

    public RouteParameters getRouteParameters() {
        return parameters;
    }

    public boolean isPartialRoute() {
        return partial;
    }

    public List getTrafficInfo() {
        List events = route.getRoute().getTrafficEvents();
        return events == null ? new ArrayList() : events;
    }

    public int getTrafficState() {
        String color = route.getRoute().getTrafficColor();
        return "r".equals(color) ? 3 : "y".equals(color) ? 2 : "g".equals(color) ? 1 : 0;
    }

    /** Whether the route is a detour's: asked around (a stretch of) the route the car followed. */
    private boolean detour;

    public boolean isDetour() {
        return detour;
    }

    public void setDetour(boolean detour) {
        this.detour = detour;
    }

    /** The route the route request brings carries no speed cameras: none is known. */
    public CameraState getCameraState() {
        return null;
    }

    private com.jalnetec.nb.search.poi.POISearchInformation poisOnRoute;

    /** The places a search along the route found. */
    public void setPOIsOnRoute(com.jalnetec.nb.search.poi.POISearchInformation pois) {
        poisOnRoute = pois;
    }

    public com.jalnetec.nb.search.poi.POISearchInformation getPOIsOnRoute() {
        return poisOnRoute;
    }
}
