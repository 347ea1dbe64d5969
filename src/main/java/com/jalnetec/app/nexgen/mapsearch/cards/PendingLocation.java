/*
 * Holds a location and its timestamp, tied to the FavoriteRouteCache given at construction.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Location;

class PendingLocation
{
    Location location;
    long timestamp;
    final FavoriteRouteCache owner;

    PendingLocation(FavoriteRouteCache cache)
    {
        owner = cache;
    }
}
