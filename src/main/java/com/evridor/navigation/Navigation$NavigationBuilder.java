package com.evridor.navigation;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.internal.NavigationImpl;

/**
 * Collects a context, a destination and optional routing settings, then builds one NavigationImpl.
 * Each setter returns this so calls can be chained.
 */
public class Navigation$NavigationBuilder {

	private LTKContext ltkContext;
	private POI poi;
	private Place place;
	private RouteOptions routeOptions;
	private Preferences preferences;
	private InvocationContext invocationContext;

	public Navigation$NavigationBuilder(LTKContext context) {
		ltkContext = context;
	}

	public Navigation build() {
		Navigation nav = null;

		// A context and at least one destination are required. Either gap throws before any
		// session object is created.
		if (ltkContext == null || (place == null && poi == null))  {
			throw new IllegalArgumentException("LTKContext or destination is null");
		}

		// A POI destination takes precedence over a Place destination
		if(routeOptions == null && preferences == null) {
			if (poi != null) {
				nav = new NavigationImpl(ltkContext, poi);
			} else {
				nav = new NavigationImpl(ltkContext, place);
			}
		} else if(routeOptions != null && preferences != null) {
			if (poi != null) {
				nav = new NavigationImpl(ltkContext,  poi, routeOptions, preferences, invocationContext);
			} else {
				nav = new NavigationImpl(ltkContext,  place, routeOptions, preferences, invocationContext);
			}
		} else {
			throw new IllegalArgumentException("route option and preferences are both null");
		}
		return nav;
	}

	public Navigation$NavigationBuilder setDestination(POI point) {
		poi = point;
		return this;
	}
	
	public Navigation$NavigationBuilder setDestination(Place place) {
		this.place = place;
		return this;
	}

	public Navigation$NavigationBuilder setInvocationContext(InvocationContext invocationContext) {
		this.invocationContext = invocationContext;
		return this;
	}

	public Navigation$NavigationBuilder setPreferences(Preferences pref) {
		preferences = pref;
		return this;
	}

	public Navigation$NavigationBuilder setRouteOptions(RouteOptions options) {
		routeOptions = options;
		return this;
	}
}
