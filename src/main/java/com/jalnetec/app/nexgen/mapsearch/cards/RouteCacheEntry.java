/*
 * One cached route result: the location and time it was computed for and its route information,
 * with a label that stays null until setLabel is called.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Location;
import com.evridor.common.route.RouteInformation;

class RouteCacheEntry
{
    final FavoriteRouteCache owner;
    String label;
    long timestamp;
    Location location;
    RouteInformation routeInfo;

    RouteCacheEntry(FavoriteRouteCache cache, long time, Location routeLocation, RouteInformation routeInformation)
    {
        owner = cache;
        label = null;
        timestamp = time;
        location = routeLocation;
        routeInfo = routeInformation;
    }

    final void setLabel(String label)
    {
        this.label = label;
    }
}
