/*
 * Builds a route request from a given location to one favorite place and starts it when run. Route
 * options, preferences and context come from the cache's SearchController, and results go to a
 * RouteRetryListener that holds this task. The request carries an invocation context with fixed
 * screen, source and method strings, plus the provider's last known position when there is one.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.navigation.route.RouteRequest;

class FavoriteRouteRequestTask implements Runnable  {
	
	final Location location;
	final FavoritePlace favoritePlace;
	final boolean automatic;
	final FavoriteRouteCache cache;

	FavoriteRouteRequestTask(FavoriteRouteCache cache, Location loc, FavoritePlace fav, boolean automatic) {
		this.cache = cache;
		location = loc;
		favoritePlace = fav;
		this.automatic = automatic;
	}

	@Override
	public void run() {
			
			// The origin is a bare Place with only the latitude and longitude of the given
			// location.
			Place from = new Place();
			MapLocation fromLoc = new MapLocation();
			fromLoc.setLatitude(location.getLatitude());
			fromLoc.setLongitude(location.getLongitude());
			
			from.setLocation(fromLoc);
			
			Place dest = new Place();
			// The destination is a new Place filled from the favorite with copy, so the request
			// gets a plain Place rather than the favorite object itself.
			dest.copy(favoritePlace);
			
			RouteRequest rt = new RouteRequest(cache.navContext.getLtkContext(), from, dest, cache.navContext.getRouteOptions(), 
					new RouteRetryListener(this), cache.navContext.getPreferences());
			InvocationContext ic = new InvocationContext();
			ic.setScreenId("favorites-list");
        	ic.setInputSource("favorites");
        	ic.setInvocationMethod("automatic");
			// This position comes from the location provider, separately from the origin above.
			// When it is null, the context is sent without a point.
			Location l = cache.navContext.getLocationProvider().requestLastLocation();
	        if (l != null) {
	        	ic.setPoint(new Coordinates(l.getLatitude(), l.getLongitude()));
	        }
			rt.startRequest(ic);
	}
}
