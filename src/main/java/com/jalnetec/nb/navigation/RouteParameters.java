package com.jalnetec.nb.navigation;

import com.jalnetec.nb.data.Place;

/** What a route is asked for: from where, to where, with which options. */
public class RouteParameters {
    private final Place origin;
    private final Place destination;
    private final RouteOptions routeOptions;

    public RouteParameters(Place origin, Place destination, RouteOptions routeOptions) {
        this.origin = origin;
        this.destination = destination;
        this.routeOptions = routeOptions;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }
}
