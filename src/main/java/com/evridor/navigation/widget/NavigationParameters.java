/*
 * An immutable bundle of what a navigation controller starts with: every field is final and is set
 * once by the constructor, and the class has only getters.
 */
package com.evridor.navigation.widget;

import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;

/**
 * Everything a navigation controller is started with. A POI, when given, stands for its end of the
 * trip instead of the Place.
 */
public class NavigationParameters {
    private final Place originPlace;
    /**
     * By the class comment, a non-null POI stands in for originPlace at the origin, and both may
     * be held at the same time.
     */
    private final POI originPOI;
    private final Place destinationPlace;
    private final POI destinationPOI;
    private final RouteOptions routeOptions;
    private final Preferences preference;
    private final NavigationConfiguration configuration;

    /**
     * Stores each argument as given, with no checks and no copies. A null argument therefore comes
     * back as null from its getter, and every getter returns the same object that the caller
     * passed.
     */
    public NavigationParameters(Place originPlace, POI originPOI, Place destinationPlace,
            POI destinationPOI, RouteOptions routeOptions, Preferences preference,
            NavigationConfiguration configuration) {
        this.originPlace = originPlace;
        this.originPOI = originPOI;
        this.destinationPlace = destinationPlace;
        this.destinationPOI = destinationPOI;
        this.routeOptions = routeOptions;
        this.preference = preference;
        this.configuration = configuration;
    }

    public Place getOriginPlace() {
        return originPlace;
    }

    public POI getOriginPOI() {
        return originPOI;
    }

    public Place getDestinationPlace() {
        return destinationPlace;
    }

    public POI getDestinationPOI() {
        return destinationPOI;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    public Preferences getPreference() {
        return preference;
    }

    public NavigationConfiguration getConfiguration() {
        return configuration;
    }
}
