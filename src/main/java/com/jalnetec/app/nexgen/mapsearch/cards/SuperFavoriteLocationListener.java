/*
 * Reacts to a location fix for a favorite place. Nothing happens without a route store. A location
 * error caches a gray route info labeled from the error code. A new location either reuses the
 * cached route for the favorite or starts a fresh route task on the cache's navigation context,
 * and useCache decides whether reuse is allowed at all.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.billing.util.Nimlog;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.navigation.widget.util.NavMapUtil;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.RouteInfo;

class SuperFavoriteLocationListener
    implements LocationProvider.LocationListener
{
    final FavoriteRouteCache controller;
    final FavoritePlace favorite;
    final boolean useCache;

    SuperFavoriteLocationListener(FavoriteRouteCache cache, FavoritePlace favoritePlace, boolean cacheAllowed)
    {
        controller = cache;
        favorite = favoritePlace;
        useCache = cacheAllowed;
    }

    public void onLocationError(int errorCode)
    {
        Nimlog.i("SuperFavoriteControl", "[SuperFavoriteControl][updateSuperFavInfo]errorCode:" + errorCode);
        if (controller.routeStore != null)
        {
            Nimlog.d(toString(), "Superfav location error code: " + errorCode);
            controller.cacheRoute(favorite, null, new RouteInfo(RouteInfo.TrafficColor.Gray, FavoriteRouteCache.errorLabel(errorCode)));
        }
    }

    public void onLocationUpdated(Location location)
    {
        if (controller.routeStore != null)
        {
            RouteCacheEntry entry = (RouteCacheEntry)controller.routeCache.get(favorite);
            // Reuse needs cache permission, an entry, a location and stored route info; otherwise
            // the entry is left alone and a route is requested.
            if (useCache && entry != null && location != null && entry.routeInfo != null)
            {
                long now = System.currentTimeMillis();
                double distance = 0.0D;
                // An entry with no location counts as distance 0, so only its age decides.
                if (entry.location != null)
                {
                    distance = NavMapUtil.losDistance(location.getLatitude(), location.getLongitude(), entry.location.getLatitude(), entry.location.getLongitude(), null);
                }
                // Taking abs means a timestamp later than now still yields a non-negative age,
                // compared like any other.
                long elapsed = Math.abs(now - entry.timestamp);
                // reuse the cached route while still near where and when it was computed
                if (distance < 1000.0D && elapsed < FavoriteRouteCache.cacheDurationMs)
                {
                    // In test mode a gray info showing distance and age is sent instead of the
                    // cached route, e.g. "Cache dis:350.0,time:2000".
                    if (FavoriteRouteCache.testMode)
                    {
                        controller.routeStore.notifyRouteInfo(favorite, new RouteInfo(RouteInfo.TrafficColor.Gray, "Cache dis:" + distance + ",time:" + elapsed));
                        return;
                    }
                    controller.routeStore.applyCachedRoute(favorite, location, entry.routeInfo, false);
                    return;
                }
                // A stale or distant entry is dropped before recomputing; for example, a distance
                // of 1200 fails the 1000 limit even when the entry is fresh.
                controller.routeCache.remove(favorite);
            }
            controller.navContext.execute(controller.createRouteTask(favorite, location, useCache));
        }
    }
}
