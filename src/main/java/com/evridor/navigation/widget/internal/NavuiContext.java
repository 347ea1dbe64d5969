package com.evridor.navigation.widget.internal;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.MenuItem;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.state.LifecycleState;
import com.evridor.navigation.widget.internal.state.MenuKey;
import com.evridor.navigation.widget.util.NavPreferenceEngine;
import com.evridor.navigation.widget.view.NavWidgetContainer;

/**
 * The useful information of the whole app
 * 
 */
public class NavuiContext {

    private Context context;
    private LocationProvider locationProvider;
    private Navigation navigation;
    private NavWidgetContainer widgetContainer;
    private RouteOptions routeOptions;
    private NavigationMap mapInterface;

    /**
     * 0 until setCurrentZoomLevel is called.
     */
    private float currentZoomLevel;
    private Place origin;
    private Place destination;
    private RouteInformation[] receivedRoutes;
    private RouteInformation chosenRoute;
    private RouteInformation activeRoute;
    /**
     * Not incremented here. It changes only through setNavRetriedTimes.
     */
    private int navRetriedTimes = 0;
    
    /** The visible rectangle of full UI, in pixel */
    private Rectangle uiVisibleRect;
    
    /** The visible rectangle of map, in pixel */
    private Rectangle mapVisibleRect;

    private MenuKey[] internalMenus;
    private MenuItem[] customizedMenus;
    /**
     * Defaults to the footer style.
     */
    private boolean actionBarInFooterStyle = true;
    private MapSettings mapSettings;
    private boolean preciseLocation = false;
    private boolean inRecalculating;
    private boolean inRequestingDetour;
    private boolean recalculatingAndVoiceCalling;
    private boolean inTracking = false;
    private boolean navInBackground = false;
    private boolean navRunning = false;
    private boolean muted = false;
    private boolean menuShowing = false;
    private boolean routeOptionsChanged;

    private Preferences preference;
    private InvocationContext invocationContext;
    private LifecycleState lifecycleState;
    private int avatarToScreenBottom;
    private NavPreferenceEngine navPreference;
    private NavigationConfiguration configuration;
    private LTKContext ltkContext;

    /** the time in ms when receivedRoutes was last set, -1 if never */
    private long receivedRoutesTime = -1;

    public Context getContext() {
        return context;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public NavWidgetContainer getWidgetContainer() {
        return widgetContainer;
    }

    public RouteOptions getRouteOptions() {
        return routeOptions;
    }

    public NavigationMap getMapInterface() {
        return mapInterface;
    }

    public float getCurrentZoomLevel() {
        return currentZoomLevel;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    /**
     * Gets the routes last set by {@link #setReceivedRoutes(RouteInformation[])}.
     */
    public RouteInformation[] getReceivedRoutes() {
        return receivedRoutes;
    }

    /** The route that will be used by navigation engine */
    public RouteInformation getChosenRoute() {
        return chosenRoute;
    }

    /** The route that is being tracked */
    public RouteInformation getActiveRoute() {
        return activeRoute;
    }
    
    /**
     * @return the index of route that will be used by navigation engine. 0 if not found.
     */
    public int getChosenRouteIndex() {
        // Compares by reference, so an equal but distinct RouteInformation is not found. A miss
        // returns 0, which cannot be told apart from the first route. A null receivedRoutes or
        // chosenRoute also returns 0.
        if (receivedRoutes != null && chosenRoute != null) {
            for (int i = 0; i < receivedRoutes.length; i++) {
                if (receivedRoutes[i] == chosenRoute) {
                    return i;
                }
            }
        }
        // Unlike getActiveRouteIndex, a miss falls back to index 0 rather than -1.
        return 0;
    }
    
    /**
     * @return the index of active route. -1 if not found.
     */
    public int getActiveRouteIndex() {
        // Compares by reference. Returns -1 when receivedRoutes or activeRoute is null, or the
        // route is not in the array.
        if (receivedRoutes != null && activeRoute != null) {
            for (int i = 0; i < receivedRoutes.length; i++) {
                if (receivedRoutes[i] == activeRoute) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * @return whether the active route is chosen.
     */
    public boolean isActiveRouteChosen() {
        // True only when both are the same non-null instance. Two null routes give false.
        return activeRoute != null && activeRoute == chosenRoute;
    }

    /**
     * The visible rectangle of full UI, in pixel
     */
    public Rectangle getUiVisibleRect() {
        return uiVisibleRect;
    }
    
    /**
     * The visible rectangle of map, in pixel
     */
    public Rectangle getMapVisibleRect() {
        return mapVisibleRect;
    }

    /**
     * Represent whether ActionBar works in footer style
     * @return {@code true} for the ActionBar will be rendered at the bottom of the screen.
     */
    public boolean isActionBarInFooterStyle() {
        return actionBarInFooterStyle;
    }

    /**
     * @return the current map settings
     * @see MapSettings
     */
    public MapSettings getMapSettings() {
        return mapSettings;
    }

    public boolean isNavRunning() {
        return navRunning;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isInTracking() {
        return inTracking;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setNavInBackground(boolean navInBackground) {
        this.navInBackground = navInBackground;
    }

    public boolean isNavInBackground() {
        return navInBackground;
    }

    /**
     * @return the internal menus
     * 
     * @see #customizedMenus
     * @see #getCustomizedMenus()
     */
    public MenuKey[] getInternalMenus() {
        return internalMenus;
    }

    /**
     * @return the customized menus
     * 
     * @see #internalMenus
     * @see #getInternalMenus()
     */
    public MenuItem[] getCustomizedMenus() {
        return customizedMenus;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLocationProvider(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public void setWidgetContainer(NavWidgetContainer widgetContainer) {
        this.widgetContainer = widgetContainer;
    }

    public void setRouteOptions(RouteOptions routeOptions) {
        this.routeOptions = routeOptions;
    }
    
    /**
     * Set true to indicate that RouteOption has been changed.
     * 
     * @param routeOptionsChanged
     */
    public void setRouteOptionsChanged(boolean routeOptionsChanged) {
    	this.routeOptionsChanged = routeOptionsChanged;
    }
    
    /**
     * Never cleared here; whoever reacts to the change must reset it with
     * setRouteOptionsChanged(false).
     */
    public boolean isRouteOptionsChanged() {
        return routeOptionsChanged;
    }
    

    public void setMapInterface(NavigationMap mapInterface) {
        this.mapInterface = mapInterface;
    }

    public void setCurrentZoomLevel(float currentZoomLevel) {
        this.currentZoomLevel = currentZoomLevel;
    }

    public void setOrigin(Place origin) {
        this.origin = origin;
    }

    public void setDestination(Place destination) {
        this.destination = destination;
    }

    /**
     * Set the received routes and record the time they were set.
     * 
     * @param receivedRoutes
     */
    public void setReceivedRoutes(RouteInformation[] receivedRoutes) {
        // The array is kept by reference, not copied.
        this.receivedRoutes = receivedRoutes;
        // Wall-clock time in ms, recorded on every call, including a null argument. It reflects
        // the last call rather than the last non-null routes. It stays -1 only if this setter is
        // never called.
        receivedRoutesTime = System.currentTimeMillis();
    }

    /**
     * Sets the route to be used by navigation engine
     * @param chosenRoute
     */
    public void setChosenRoute(RouteInformation chosenRoute) {
        this.chosenRoute = chosenRoute;
    }
    
    /**
     * Sets the route being tracked
     * @param activeRoute
     */
    public void setActiveRoute(RouteInformation activeRoute) {
        this.activeRoute = activeRoute;
    }

    public void setUiVisibleRect(Rectangle visibleRect) {
        this.uiVisibleRect = visibleRect;
    }
    
    public void setMapVisibleRect(Rectangle mapVisibleRect) {
        this.mapVisibleRect = mapVisibleRect;
    }

    public void setActionBarInFooterStyle(boolean footerStyle) {
        this.actionBarInFooterStyle = footerStyle;
    }

    /**
     * Set the Mapsettings
     * 
     * @param mapSettings
     * @see MapSettings
     */
    public void setMapSettings(MapSettings mapSettings) {
        this.mapSettings = mapSettings;
    }

    public void setNavRunning(boolean navRunning) {
        this.navRunning = navRunning;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setInTracking(boolean inTracking) {
        this.inTracking = inTracking;
    }

    public void setMenuShowing(boolean menuShowing) {
        this.menuShowing = menuShowing;
    }

    /**
     * <p>Set the menus managed by navigation UI toolkit.
     * <p>Internal menu is represented by a {@link MenuKey},
     * while customized menu is represented by a {@link MenuItem}, which is defined by application.
     * @param internalMenus the menus managed by SDK
     */
    public void setInternalMenus(MenuKey[] internalMenus) {
        this.internalMenus = internalMenus;
    }

    /**
     * <p>Set the customized menus.
     * <p>Internal menu is represented by a {@link MenuKey},
     * while customized menu is represented by a {@link MenuItem}, which is defined by application.
     * 
     * @param menuItems the menus that is defined by application
     */
    public void setCustomizedMenus(MenuItem[] menuItems) {
        this.customizedMenus = menuItems;
    }

    public boolean isPreciseLocation() {
        return preciseLocation;
    }

    public void setPreciseLocation(boolean preciseLocation) {
        this.preciseLocation = preciseLocation;
    }

    public boolean isInRecalculating() {
        return inRecalculating;
    }

    public void setInRecalculating(boolean inRecalculating) {
        this.inRecalculating = inRecalculating;
    }
    /*
     * returns true if there is recalculating in progress also voice calling in progress.
     */
    public boolean isRecalculatingAndVoiceCalling() {
        return recalculatingAndVoiceCalling;
    }
    /**
     * Sets whether recalculating and voice calling are in progress.
     * @param timeoutInProgress
     */
    public void setRecalculatingAndVoiceCalling(boolean timeoutInProgress) {
        this.recalculatingAndVoiceCalling = timeoutInProgress;
    }

    public Preferences getPreference() {
        return preference;
    }

    public void setPreference(Preferences preference) {
        this.preference = preference;
    }

    public InvocationContext getInvocationContext() {
        return invocationContext;
    }

    public void setInvocationContext(InvocationContext invocationContext) {
        this.invocationContext = invocationContext;
    }

    public void setLifecycleState(LifecycleState state) {
        this.lifecycleState = state;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    /** 
     * stores the distance between the avatar and the bottom of the screen, in pixels
     * @param bottomMargin in pixels
     */
    public void setAvatarToScreenBottom(int bottomMargin) {
        avatarToScreenBottom = bottomMargin;
    }

    public int getAvatarToScreenBottom() {
        return avatarToScreenBottom;
    }

    public NavPreferenceEngine getNavPreference() {
        return navPreference;
    }

    public void setNavPreference(NavPreferenceEngine navPreference) {
        this.navPreference = navPreference;
    }

    public NavigationConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(NavigationConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean isInRequestingDetour() {
        return inRequestingDetour;
    }

    public void setInRequestingDetour(boolean inRequestingDetour) {
        this.inRequestingDetour = inRequestingDetour;
    }

    public void setLtkContext(LTKContext ltkContext) {
        this.ltkContext  = ltkContext;
        
    }
    public LTKContext getLtkContext() {
        return this.ltkContext;
    }

    public long getReceivedRoutesTime() {
        return receivedRoutesTime;
    }

    /**
     * @return the navRetriedTimes, which indicates how many times has the user tried to navigate to the destination
     */
    public int getNavRetriedTimes() {
        return navRetriedTimes;
    }

    public void setNavRetriedTimes(int navRetriedTimes) {
        this.navRetriedTimes = navRetriedTimes;
    }
}
