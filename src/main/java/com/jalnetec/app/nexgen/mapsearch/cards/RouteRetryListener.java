/*
 * Handles the outcome of a favorite's route request. A route is stored in the cache's route store
 * and then announced. An error or time-out retries by asking for a fresh location while the
 * cache's counter is below 2; past that, a gray route info is cached instead. The start, progress,
 * cancel and complete callbacks do nothing.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.billing.util.Nimlog;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.route.RouteListener;
import com.evridor.navigation.route.RouteRequest;
import com.evridor.search.ui.model.RouteInfo;

class RouteRetryListener
    implements RouteListener
{
    final FavoriteRouteRequestTask context;

    RouteRetryListener(FavoriteRouteRequestTask task)
    {
        context = task;
    }

    public void onRequestCancelled(LTKRequest request)
    {
    }

    public void onRequestComplete(LTKRequest request)
    {
    }

    public void onRequestError(LTKException exception, LTKRequest request)
    {
    	// The counter belongs to the cache, not this task, and nothing here resets it: from 0 it
    	// goes 0→1 with a retry, then 1→2 with a retry, and at 2 the failure is cached.
    	if (context.cache.counter < 2)
        {
    		context.cache.counter++;
            context.cache.requestLocationForRoute(context.favoritePlace, context.automatic);
            Nimlog.d(toString(), "retry count: " + context.cache.counter);
            return;
        } else
        {
            Nimlog.d(toString(), "out of retries");
            // Once retries run out, a gray route info carrying the error's words is cached for
            // this favorite.
            context.cache.cacheRoute(context.favoritePlace, context.location, new RouteInfo(RouteInfo.TrafficColor.Gray, FavoriteRouteCache.errorLabel(exception.getErrorCode())));
            return;
        }
    }

    public void onRequestProgress(int progress, LTKRequest request)
    {
    }

    public void onRequestStart(LTKRequest request)
    {
    }

    public void onRequestTimeOut(LTKRequest request)
    {
    	// Uses the same retry budget as errors; the final entry carries a fixed "Timed out" label
    	// instead of one derived from an error code.
    	if (context.cache.counter < 2)
        {
    		context.cache.counter++;
            context.cache.requestLocationForRoute(context.favoritePlace, context.automatic);
            return;
        } else
        {
    		context.cache.cacheRoute(context.favoritePlace, context.location, new RouteInfo(RouteInfo.TrafficColor.Gray, "Timed out"));
            return;
        }
    }

    public void onRoute(RouteInformation routes[], RouteRequest routeRequest)
    {
    	// The routes are stored under this favorite and its start location first, and the same
    	// array is then passed to notifyRouteInformation.
    	context.cache.routeStore.storeRouteInformation(context.favoritePlace, context.location, routes);
    	context.cache.notifyRouteInformation(context.favoritePlace, routes);
    }
}
