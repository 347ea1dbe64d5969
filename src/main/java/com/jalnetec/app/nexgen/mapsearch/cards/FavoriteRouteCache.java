/*
 * Keeps per-favorite route details for the favorites list and passes them on to the
 * SearchController given at construction. Entries are keyed by place. cacheRoute stores a route
 * label from a RouteInfo, and storeRouteInformation stores a full RouteInformation together with
 * its description. The getters rebuild what the list needs: a gray RouteInfo made from the label,
 * or the stored route. Routes are fetched by requesting a one-shot location and running a
 * FavoriteRouteRequestTask made by createRouteTask. setRouteStore must be called before cacheRoute
 * or refreshRoute, because both write through the route store.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.model.RouteInfo;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;

import java.util.HashMap;
import java.util.Timer;

public class FavoriteRouteCache {

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes. The cast makes the multiplication run in
     * long.
     */
    private static final long ROUTE_CACHE_MS = (long)5 * 60 * 1000;
    private static final double WARN_DISTANCE_M = 1000.0;
    private static final double ALERT_DISTANCE_M = 3000.0;
    public static boolean testMode = false;
    public static boolean offlineMode = false;
    /**
     * 600000 ms, which is ten minutes. shortenCache divides it by 10 on every call while testMode
     * is set, so two calls give 60000 and then 6000.
     */
    static long cacheDurationMs = 600000L;
    /**
     * A raw map from place to RouteCacheEntry. The getters look up with a Place and the writers
     * with a FavoritePlace, so whether they hit the same entry depends on those classes' equals
     * and hashCode.
     */
    HashMap routeCache = new HashMap();
    /**
     * Receives the route notifications. FavoriteRouteRequestTask also reads its context, route
     * options, preferences and location provider.
     */
    SearchController navContext;
    DetailView2 routeStore;
    private Timer refreshTimer;
    private PendingLocation routeRequestListener = new PendingLocation(this);
    int counter = 0;
    private final int maxRoutes = 2;

    public FavoriteRouteCache(SearchController ctx) {
        navContext = ctx;
    }

    /**
     * The returned Runnable only builds and starts the request when it is run. The caller chooses
     * the thread.
     */
    Runnable createRouteTask(FavoritePlace fav, Location loc, boolean automatic) {
        return new FavoriteRouteRequestTask(this, loc, fav, automatic);
    }

    /**
     * onStart, onStop and onDestroy do nothing here.
     */
    public void onStart() {
    }

    /**
     * Shortens the cache duration if test mode is on
     */
    public static final void shortenCache() {
        // accelerate cache expiration
        cacheDurationMs = (testMode) ? cacheDurationMs / 10 : cacheDurationMs;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * routeStore must be set first. An existing entry keeps its timestamp and its route, and gets
     * the new label. A new entry is stamped now with no route.
     */
    void cacheRoute(FavoritePlace fav, Location loc, RouteInfo info) {

        // The route store is updated before the map. With no store set, this throws before the
        // cache is changed or anyone is notified.
        routeStore.updateRouteInfo(fav, info);

        RouteCacheEntry cache = (RouteCacheEntry) routeCache.get(fav);
        if (cache != null) {
            cache.setLabel( info.getRouteDesc());
        } else {
            // A new entry holds no route, so getCachedRouteInformation returns null for it until
            // storeRouteInformation replaces the entry.
            cache = new RouteCacheEntry(this, System.currentTimeMillis(), loc, null);
            cache.setLabel(info.getRouteDesc());
          
            routeCache.put(fav, cache);
        }
        
        // Both branches notify the controller with the same info that was just stored.
        notifyRouteInfo(fav, info);
    }

    private void notifyRouteInfo(FavoritePlace fav, RouteInfo info) {
        navContext.onFavoriteRouteInfo(fav, info);
    }

    /**
     * The routes are only forwarded to the controller. Nothing is cached here.
     */
    void notifyRouteInformation(FavoritePlace place, RouteInformation[] routes) {
        navContext.onFavoriteRoutesReady(place, routes);
    }

    protected RouteInformation getCachedRouteInformation(Place place) {
        RouteCacheEntry info = (RouteCacheEntry) routeCache.get(place);
        // Null when there is no entry, and also when the entry came from cacheRoute.
        return info == null ? null : info.routeInfo;
    }

    protected RouteInfo getCachedRouteInfo(Place place) {
        RouteCacheEntry info = (RouteCacheEntry) routeCache.get(place);
        // A null, empty or all-blank label such as "  " gives null. Otherwise a new gray RouteInfo
        // carrying the label is built on each call.
        return info == null || info.label == null || info.label.trim().length() <= 0 ?null :
            new RouteInfo(RouteInfo.TrafficColor.Gray, info.label);
    }

    protected void removeCachedRoute(FavoritePlace place) {
        routeCache.remove(place); 
    }
    
    public void refreshRoute(FavoritePlace place) {
    	// With no entry for the place, nothing is pushed. When the entry came from cacheRoute, the
    	// store receives a null route.
    	if (!routeCache.isEmpty()) {
	        RouteCacheEntry entry = (RouteCacheEntry)routeCache.get(place);
	        if (entry != null) {
	    		routeStore.updateRouteInformation(place, entry.routeInfo);
	        }
    	}
    }

    protected void storeRouteInformation(FavoritePlace fav, Location loc, RouteInformation info) {
        // Replaces any existing entry; the route's description is its label, which the main
        // panel's row looks for (getCachedRouteInfo).
        RouteCacheEntry cache = new RouteCacheEntry(this, System.currentTimeMillis(), loc, info);
        // The label is read before the put, so a null info throws and leaves any old entry in
        // place.
        cache.setLabel(info.getRouteDescription());
        routeCache.put(fav, cache);
    }

    protected void requestLocationForRoute(final FavoritePlace place, boolean automatic) {
        // The listener carries the place and the automatic flag, so the location it gets is tied
        // to this favorite.
        navContext.getLocationProvider().requestOneShotLocation(
                new SuperFavoriteLocationListener(this, place, automatic), 0);
    }

    /**
     * The words of the error messages table for a failed route (AppHost.getErrorMessage), or the
     * table's words for a route problem when the code has none.
     */
    static String errorLabel(int errorCode) {
        String message = AppContext.getInstance().getHost().getErrorMessage(errorCode);
        return message != null && message.length() > 0 ? message
                : AppContext.getInstance().getHost().getErrorMessage(3000);
    }

    /**
     * Must be set before cacheRoute or refreshRoute, which both call the store without a null
     * check.
     */
    protected void setRouteStore(DetailView2 store) {
        routeStore = store;
    }
}
