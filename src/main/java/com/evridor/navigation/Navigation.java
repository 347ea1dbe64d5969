package com.evridor.navigation;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.LaneGuidanceListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.SpecialRegionListener;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.internal.NavigationImpl;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;
import com.evridor.navigation.model.listeners.NavEventListener;
import com.evridor.navigation.model.listeners.PositionUpdateListener;

import java.util.List;
import com.evridor.common.data.POI;

/**
 * This class contains APIs that provide capabilities during a navigation session.
 */
public abstract class Navigation {

	/**
	 * Detach this listener with removeAnnouncementListener when it is done, so add and remove stay
	 * paired over its lifetime.
	 */
	public abstract void addAnnouncementListener(
			AnnouncementListener announcementListener);

	/**
	 * add a enhanced startup listener to the NavigationImpl
	 *
	 * @param navListener
	 *            enhanced startup listener
	 */
	public abstract void addEnhancedStartupListener(
			EnhancedStartupListener navListener);

	/**
	 * Pairs with removeLaneGuidanceListener. Registration and whether lane guidance is enabled in
	 * Preferences are set separately.
	 */
	public abstract void addLaneGuidanceListener(
			LaneGuidanceListener laneGuidanceListener);
	
	/**
	 * Pairs with removeManeuverUpdateListener.
	 */
	public abstract void addManeuverUpdateListener(
			ManeuverUpdateListener navManeuverListener);

	/**
	 * Expose nav data to 3rd party APP
	 * @param navEventListener to listen for navdata
	 */

	public abstract void addNavEventListener(
			NavEventListener navEventListener);

	/**
	 * Pairs with removeNavigationUpdateListener.
	 */
	public abstract void addNavigationUpdateListener(
			NavigationUpdateListener navUpdateListener);

	/**
	 * Pairs with removePositionUpdateListener. Position updates arriving while the session is
	 * paused are ignored, as pauseSession states.
	 */
	public abstract void addPositionUpdateListener(
			PositionUpdateListener navPositionListener);
	
	/**
	 * Pairs with removeRoadSignListener.
	 */
	public abstract void addRoadSignListener(
			RoadSignListener roadSignListener);

	/**
	 * Pairs with removeSessionListener.
	 */
	public abstract void addSessionListener(SessionListener sessionListener);

	/**
	 * Pairs with removeSpecialRegionListener.
	 */
	public abstract void addSpecialRegionListener(
			SpecialRegionListener specialRegionListener);

	/**
	 * Pairs with removeSpeedLimitListener.
	 */
	public abstract void addSpeedLimitListener(
			SpeedLimitListener speedLimitListener);

	/**
	 * Pairs with removeTrafficListener.
	 */
	public abstract void addTrafficListener(TrafficListener trafficListener);

	/**
	 * This method announces an unsolicited message to the user to change lanes.<br>
	 * Application must inflate NavigationListner to get the callback.
	 */
	public abstract void announce();

	/**
	 * This method attempts to play an audio URL that is downloaded and cached.
	 *
	 * @param announcementType downloadable sound event type.
	 */
	public abstract void announce(int announcementType);

	/**
	 * This method enables to play the sound files associated with a
	 * RouteInformation object, such as sounds for a highly congest traffic.
	 * Application must inflate NavigationListner to get the callback.
	 *
	 * @param announcementRoute RouteInformation object that represents the route.
	 */
	public abstract void announce(int announcementType, RouteInformation announcementRoute);

	/**
	 * Cancels the current detour if the following conditions are met<br>
	 * - if a detour exists<br>
	 * - if there are routes between the current position and the actual
	 *  destination, as well as the detour start point.
	 */
	public abstract void cancelDetour();

	/**
	 * This method instructs the application to take a detour given the parameters
	 * in the request data structure.<br>
	 * On detour success:<br>
	 * 1. If NavigationListener is set to AUTOMATIC_ACTIVATION and detour is available<br>
	 *      The new route is activated, NAVIGATION_EVENT_NAVIGATION_ROUTE_ACTIVATED is fired.<br>
	 * 2. If NavigationListener is set to MANUAL_ACTIVATION and detour is available<br>
	 *      The detour is pending, NAVIGATION_EVENT_DETOUR_AVAILABLE is fired<br>
	 *      The application must call 'setActiveRoute' with the detour route to
	 *      accept it, or call 'pauseNavigation' to dismiss it.<br>
	 * 3. If the detour is not available, an error is returned.
	 */
	public abstract void doDetour();

	/**
	 * This method instructs the application to take a detour given the parameters
	 * in the request data structure.
	 *
	 * @param routeOptions RouteOptions instance for detour routing parameters, start point,
	 *                     end point, and transport mode.
	 */
	public abstract void doDetour(RouteOptions routeOptions);

	/**
	 * Returns a list of traffic events. The list can be null.
	 * @return TrafficEvent between current position and destination.
	 */
	public abstract List getTrafficEvents();
	
	/**
	 * This method returns true if a session is paused; otherwise false.<br>
	 * If the session has not been started, it throws an IllegalStateException.
	 */
	public abstract boolean isPaused();

	/**
	 * Pauses a active session. This operation is valid when a session is active or paused
	 * because of an active detour.
	 * In the pause state, any position update is ignored.
	 */
	public abstract void pauseSession();

	/**
	 * This method recalculates the current route given the destination defined in initialization,
	 * or the last destination when a session is created through the set active route mechanism.
	 */
	public abstract void recalculate();

	/**
	 * This method recalculates the current route given the parameters in routeOptions.
	 */
	public abstract void recalculate(RouteOptions routeOptions);

	/**
	 * Each remove method takes the same listener instance that was passed to the matching add
	 * method.
	 */
	public abstract void removeAnnouncementListener(
			AnnouncementListener announcementListener);

	public abstract void removeEnhancedStartupListener(
			EnhancedStartupListener navListener);

	public abstract void removeLaneGuidanceListener(
			LaneGuidanceListener laneGuidanceListener);
	
	public abstract void removeManeuverUpdateListener(
			ManeuverUpdateListener navManeuverListener);

	/**
	 * Remove nav data exposure listener
	 * @param navEventListener listener to remove
	 */
	public abstract void removeNavEventListener(NavEventListener navEventListener);

	public abstract void removeNavigationUpdateListener(
			NavigationUpdateListener navUpdateListener);

	public abstract void removePositionUpdateListener(
			PositionUpdateListener navPositionListener);
	
	public abstract void removeRoadSignListener(
			RoadSignListener roadSignListener);

	/**
	 * Counterpart of addSessionListener.
	 */
	public abstract void removeSessionListener(SessionListener sessionListener);

	public abstract void removeSpecialRegionListener(
			SpecialRegionListener specialRegionListener);

	public abstract void removeSpeedLimitListener(
			SpeedLimitListener speedLimitListener);

	/**
	 * Counterpart of addTrafficListener.
	 */
	public abstract void removeTrafficListener(TrafficListener trafficListener);

	/**
	 * This method resumes a paused session or cancels a pending detour.
	 * If a detour is pending, it is canceled.
	 */
	public abstract void resumeSession();

	/**
	 * Sets the RouteInformation object as navigation active route, which initializes a navigation session.
	 *
	 * @param routeInformation RouteInformation object that represents the route.
	 * @return If the operation is successful.
	 */
	public abstract boolean setActiveRoute(RouteInformation routeInformation);

	/**
	 * Sets the flag to enable or disable automatic extrapolation based on stationary detection.
	 * By default, extrapolation is enabled.
	 *
	 * @param isExtrapolationEnabled  True is extrapolation is enabled.
	 */
	public abstract void setExtrapolationEnabled(boolean isExtrapolationEnabled);

	/**
	 * This method asynchronously starts hybrid session with the ability to plan routes.
	 */
	public abstract void startPlanRoute(Location returnRoute);

	/**
	 * This method completely disables navigation and resets the navlet.
	 * By resetting the RouteInstance and session status.
	 */
	public abstract void stopSession();

	/**
	 * Update position location to the navigation.
	 * @param location Position update from a remote Wi-Fi server to navigation for sensor data.
	 */
	public abstract void updatePosition(Location location);

	/**
	 * Factory for a session with route options, preferences and an invocation context. Every call
	 * constructs a new NavigationImpl, so two calls give two separate instances. Unlike
	 * Navigation$NavigationBuilder.build(), no argument is checked here before the constructor
	 * runs.
	 */
	@SuppressWarnings("unused")
	public static Navigation getNavigation(LTKContext context, Place place, RouteOptions options, Preferences prefs, InvocationContext invocationContext) {
		// Arguments are handed to the constructor in the order received; nothing is defaulted
		// here.
		return new NavigationImpl(context, place, options, prefs, invocationContext);
	}

	/**
	 * Destination-only factory. Route options and preferences are not supplied, so only the
	 * two-argument NavigationImpl constructor decides what they become. Neither context nor place
	 * is null-checked here.
	 */
	@SuppressWarnings("unused")
	public static Navigation getNavigation(LTKContext context, Place place) {
		// Same construction the builder performs when neither route options nor preferences are
		// set and no POI is given.
		return new NavigationImpl(context, place);
	}

	/**
	 * Same as the five-argument factory but without an invocation context. It calls the
	 * four-argument constructor rather than passing null for the context.
	 */
	@SuppressWarnings("unused")
	public static Navigation getNavigation(LTKContext context, Place place, RouteOptions options , Preferences prefs) {
		// A new instance per call; nothing is cached between factory calls.
		return new NavigationImpl(context, place, options, prefs);
	}

    /**
     * Collects a context, a destination and optional routing settings, then builds one NavigationImpl.
     * Each setter returns this so calls can be chained.
     */
    public static class NavigationBuilder {

    	private LTKContext ltkContext;
    	private POI poi;
    	private Place place;
    	private RouteOptions routeOptions;
    	private Preferences preferences;
    	private InvocationContext invocationContext;

    	public NavigationBuilder(LTKContext context) {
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

    	public NavigationBuilder setDestination(POI point) {
    		poi = point;
    		return this;
    	}

    	public NavigationBuilder setDestination(Place place) {
    		this.place = place;
    		return this;
    	}

    	public NavigationBuilder setInvocationContext(InvocationContext invocationContext) {
    		this.invocationContext = invocationContext;
    		return this;
    	}

    	public NavigationBuilder setPreferences(Preferences pref) {
    		preferences = pref;
    		return this;
    	}

    	public NavigationBuilder setRouteOptions(RouteOptions options) {
    		routeOptions = options;
    		return this;
    	}
    }
}
