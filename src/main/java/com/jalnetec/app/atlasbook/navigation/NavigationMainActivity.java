package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.navigation.route.RouteListener;
import com.evridor.navigation.route.RouteRequest;
import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.feature.BundleListActivity;
import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.evridor.common.data.TrafficEvent;
import com.jalnetec.nb.data.LatLonPoint;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.TrafficIncidentPOI;
import com.jalnetec.nb.data.TrafficIncidentPlace;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.nb.navigation.RouteOptions;
import com.jalnetec.nb.navigation.RouteParameters;
import com.jalnetec.nb.navigation.Trip;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The navigation screen of the older version: it asks the SDK's route request for a route from
 * the trip's origin (or the car's position) to its destination, follows the car along it with the
 * device's GPS fixes, and tells the navigation views (TripListener) of each change. The views
 * move between the view modes below with ForwardAction. Navigation is a licensed feature: the trip
 * is taken only while the licence grants it.
 */
public class NavigationMainActivity extends BaseActivity {

    public static final byte NAVIGATION_VIEW_MODE = 0;
    public static final byte LIST_VIEW_MODE = 1;
    public static final byte SUMMARY_VIEW_MODE = 2;
    public static final byte PREVIEW_VIEW_MODE = 3;
    public static final byte EXIT_VIEW_MODE = 4;
    public static final byte DETOUR_VIEW_MODE = 5;

    /** The licence's code of the navigation feature. */
    static final String NAVIGATION_FEATURE = "NAV";

    /** The route type, vehicle (car) and avoid flags a trip is asked with when none are given. */
    static final int DEFAULT_ROUTE_TYPE = 0;

    /** Whether navigation was started by another app (app-to-app) rather than from the menu. */
    private static boolean startedFromApp;
    private static Place pendingOrigin;
    private static Place pendingDestination;
    private static RouteOptions pendingOptions;

    private byte mode = PREVIEW_VIEW_MODE;
    private Trip trip;
    private RouteParameters parameters;
    private RouteRequest routeRequest;
    private boolean recalcPending;
    private boolean detourPending;
    private final Vector cachedList = new Vector();
    private final List tripListeners = new ArrayList();
    private NavigationRootView rootLayout;
    private final LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            onPosition(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public static void setStaticFlag(boolean fromApp) {
        startedFromApp = fromApp;
    }

    public static boolean isStartedFromApp() {
        return startedFromApp;
    }

    /**
     * Starts navigation toward destination, from origin (or from the car's position when origin is
     * null), with the given options (or the default ones when null).
     */
    public static void startTrip(Context context, Place origin, Place destination, RouteOptions options) {
        pendingOrigin = origin;
        pendingDestination = destination;
        pendingOptions = options;
        Intent intent = new Intent(context, NavigationMainActivity.class);
        intent.setAction("fill_new_dest");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new NavigationRootView(this);
        setContentView(rootLayout);
        ActivityStack.navigationState = 1;
        checkNavigationLicence();
    }

    /**
     * Navigation is a paid feature: the trip is taken only while the licence grants it ("NAV");
     * refused, the subscription bundles open instead and this screen closes.
     */
    final void checkNavigationLicence() {
        FeatureManager.getInstance().checkFeature(NAVIGATION_FEATURE, new FeatureCallback() {
            public void post(FeatureRequest request, int status) {
                takePendingTrip();
            }
        }, FeatureManager.DEFAULT_OPTION, new FeatureCallback() {
            public void post(FeatureRequest request, int status) {
                pendingDestination = null;
                startActivity(new Intent(NavigationMainActivity.this, BundleListActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkNavigationLicence();
    }

    private void takePendingTrip() {
        if (pendingDestination == null) {
            return;
        }
        RouteOptions options = pendingOptions != null ? pendingOptions
                : new RouteOptions(null, DEFAULT_ROUTE_TYPE, 0, 0);
        parameters = new RouteParameters(pendingOrigin, pendingDestination, options);
        ActivityStack.navSession = new NavigationSession(pendingDestination, NavigationSession.MODE_PLANNING);
        pendingOrigin = null;
        pendingDestination = null;
        pendingOptions = null;
        if (parameters.getOrigin() != null) {
            requestRoute(parameters.getOrigin());
        }
        // without an origin the route waits for the first fix
        startGpsListening();
    }

    final void startGpsListening() {
        NavHelper.startGpsListening(this, gpsListener);
    }

    /** A fix of the car: before a route it becomes the origin; on a route it moves the trip along. */
    final void onPosition(Location location) {
        if (trip == null) {
            if (parameters != null && routeRequest == null) {
                Place here = new Place(getString(com.vznavigator.Tablet.R.string.IDS_CURRENT_LOCATION),
                        new NavLocation());
                here.getLocation().setLatitude(location.getLatitude());
                here.getLocation().setLongitude(location.getLongitude());
                requestRoute(here);
            }
            return;
        }
        trip.updatePosition(location.getLatitude(), location.getLongitude(), location.getBearing(),
                location.getSpeed());
        if (trip.getNavigationState().isRecalcRoute() && !recalcPending) {
            // off the route: a new route from here to the same destination
            Place here = new Place(getString(com.vznavigator.Tablet.R.string.IDS_CURRENT_LOCATION),
                    new NavLocation());
            here.getLocation().setLatitude(location.getLatitude());
            here.getLocation().setLongitude(location.getLongitude());
            recalcPending = true;
            requestRoute(here);
        }
        refreshView();
    }

    /** Asks the SDK for a route from origin to the trip's destination. */
    final void requestRoute(final Place origin) {
        LTKContext context = AppContext.getInstance().getEngine().getLtkContext();
        if (context == null) {
            recalcPending = false;
            return;
        }
        final RouteParameters asked = new RouteParameters(origin, parameters.getDestination(),
                parameters.getRouteOptions());
        routeRequest = new RouteRequest(context, new com.evridor.common.data.Place(origin),
                new com.evridor.common.data.Place(asked.getDestination()), asked.getRouteOptions(),
                new RouteListener() {
                    public void onRoute(com.evridor.common.route.RouteInformation[] routes, RouteRequest request) {
                        routeRequest = null;
                        recalcPending = false;
                        if (routes != null && routes.length > 0) {
                            parameters = asked;
                            onNewTrip(new Trip(asked, new RouteInformation(routes[0], asked.getOrigin(),
                                    asked.getDestination(), routeId(routes[0]), false), false));
                        }
                    }

                    public void onRequestError(LTKException exception, LTKRequest request) {
                        routeRequest = null;
                        recalcPending = false;
                    }

                    public void onRequestTimeOut(LTKRequest request) {
                        routeRequest = null;
                        recalcPending = false;
                    }

                    public void onRequestCancelled(LTKRequest request) {
                        routeRequest = null;
                        recalcPending = false;
                    }

                    public void onRequestComplete(LTKRequest request) {
                    }

                    public void onRequestProgress(int progress, LTKRequest request) {
                    }

                    public void onRequestStart(LTKRequest request) {
                    }
                }, null);
        routeRequest.startRequest();
    }

    /** A new trip replaces the one followed: its traffic events become the cached alert list. */
    public void onNewTrip(ITrip newTrip) {
        trip = (Trip) newTrip;
        if (ActivityStack.navSession != null) {
            ActivityStack.navSession.setMode(NavigationSession.MODE_NAVIGATING);
        }
        cacheTrafficAlerts();
        if (mode == PREVIEW_VIEW_MODE || mode == DETOUR_VIEW_MODE) {
            mode = NAVIGATION_VIEW_MODE;
        }
        detourPending = false;
        onNewRouteInfo();
    }

    /**
     * The trip's traffic events as the views list them: a jam as a TrafficCongestion, an incident
     * as a TrafficIncidentPOI at its point of the route, each with its distance ahead of the car.
     */
    final void cacheTrafficAlerts() {
        cachedList.clear();
        NavigationState state = trip.getNavigationState();
        for (Object o : trip.getTrafficInfo()) {
            TrafficEvent event = (TrafficEvent) o;
            double ahead = event.getStartFromTrip() - state.getDistanceTraveled();
            if (event.getType() == TrafficEvent.TYPE_CONGESTION) {
                cachedList.add(new TrafficCongestion(event, ahead));
            } else {
                NavLocation location = new NavLocation();
                LatLonPoint point = state.getPointAt(event.getStartFromTrip());
                if (point != null) {
                    location.setLatitude(point.latitude);
                    location.setLongitude(point.longitude);
                }
                long now = System.currentTimeMillis();
                cachedList.add(new TrafficIncidentPOI(new TrafficIncidentPlace(event.getDescription(),
                        event.getDescription(), event.getSeverity(), now, now + event.getDelay() * 1000L, location),
                        ahead, event.getDelay()));
            }
        }
    }

    /** Tells the views that the trip's route changed. */
    public void onNewRouteInfo() {
        refreshView();
    }

    public void addTripListener(TripListener listener) {
        if (!tripListeners.contains(listener)) {
            tripListeners.add(listener);
        }
    }

    public void removeTripListener(TripListener listener) {
        tripListeners.remove(listener);
    }

    /** Tells each navigation view of the trip as it now stands. */
    public void refreshView() {
        if (trip == null) {
            return;
        }
        for (Object listener : new ArrayList(tripListeners)) {
            ((TripListener) listener).onTripUpdate(trip);
        }
    }

    /**
     * Moves to the view mode the action leads to. Returns false when it leads nowhere (the last view
     * in that direction).
     */
    public boolean onForwardAction(ForwardAction action) {
        if (action.getTargetMode() == ForwardAction.NONE) {
            return false;
        }
        byte from = mode;
        mode = action.getTargetMode();
        refreshView();
        doTransition(this, rootLayout, action.getTargetMode() > from
                ? (byte) ForwardAction.ACTION_ANIM_TO_LEFT : (byte) ForwardAction.ACTION_ANIM_TO_RIGHT);
        return true;
    }

    /** Slides view in from the side the move goes to. */
    public void doTransition(Context context, View view, byte animation) {
        if (view == null) {
            return;
        }
        float from = animation == ForwardAction.ACTION_ANIM_TO_LEFT ? 1f : -1f;
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, from,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);
        slide.setDuration(300);
        view.startAnimation(slide);
    }

    public byte getMode() {
        return mode;
    }

    public ITrip getCurrentTrip() {
        return trip;
    }

    public ITrip getTrip() {
        return trip;
    }

    /** The traffic events of the trip, the alerts the views show. */
    public Vector getCachedList() {
        return cachedList;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    /** Whether a new route is being asked for since the car left the route; touches wait for it. */
    public boolean isRecalcPending() {
        return recalcPending;
    }

    public boolean isDetourPending() {
        return detourPending;
    }

    /** Stops following the car and cancels a route still asked for. */
    public void stopNavigation() {
        NavHelper.stopGpsListening(this);
        if (routeRequest != null) {
            routeRequest.cancelRequest();
            routeRequest = null;
        }
    }

    /** Forgets the trip; with keepDestination the next start routes to the same destination again. */
    public void resetNavigationState(boolean keepDestination) {
        if (keepDestination && parameters != null) {
            pendingDestination = parameters.getDestination();
            pendingOptions = parameters.getRouteOptions();
        }
        trip = null;
        parameters = null;
        ActivityStack.navSession = null;
        recalcPending = false;
        detourPending = false;
        cachedList.clear();
        mode = PREVIEW_VIEW_MODE;
    }

    @Override
    protected void onDestroy() {
        stopNavigation();
        ActivityStack.navigationState = 0;
        ActivityStack.navSession = null;
        super.onDestroy();
    }

    // ---- part route: detours, the detour list, commands on the car's position

    /** The command that asks the route again from where the car stands. */
    static final int COMMAND_REROUTE = 6;

    /** The id the server gave the SDK's route, as the older screens keep it. */
    static byte[] routeId(com.evridor.common.route.RouteInformation route) {
        if (!(route instanceof ltk.sdk.RouteInformationImpl)) {
            return null;
        }
        String id = ((ltk.sdk.RouteInformationImpl) route).getRouteData().getRouteId();
        return id == null ? null : id.getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }

    /** The car's position as the origin of a route asked from here. */
    private Place currentPlace() {
        Place here = new Place(getString(com.vznavigator.Tablet.R.string.IDS_CURRENT_LOCATION), new NavLocation());
        here.getLocation().setLatitude(trip.getNavigationState().getLatitude());
        here.getLocation().setLongitude(trip.getNavigationState().getLongitude());
        return here;
    }

    /**
     * Asks the SDK's route request for a detour: a route from the car to the destination that
     * leaves out the stretches of the followed route that params names (none before the car's first
     * fix). The detour found becomes the trip followed. With showMain the navigation view shows at
     * once; else the detour view stays until the detour comes.
     */
    public void startDetour(final com.jalnetec.nb.navigation.DetourParameters params, boolean showMain) {
        if (trip == null || !trip.getNavigationState().isFirstFixDone()
                || !(trip.getRouteInfo().getRoute() instanceof ltk.sdk.RouteInformationImpl)) {
            return;
        }
        final ltk.sdk.RouteData current = ((ltk.sdk.RouteInformationImpl) trip.getRouteInfo().getRoute()).getRouteData();
        final double traveled = trip.getNavigationState().getDistanceTraveled();
        final List traffic = trip.getTrafficInfo();
        final RouteParameters asked = new RouteParameters(currentPlace(), trip.getRouteParameters().getDestination(),
                trip.getRouteParameters().getRouteOptions());
        ltk.sdk.RouteRequest request = new ltk.sdk.RouteRequest(null, current.getDestination(), current.getOptions(),
                current.getFeatures()) {
            public void addQueryParams(com.jalnetec.xml.XmlNode query) {
                super.addQueryParams(query);
                params.writeTo(query, current, traveled, traffic);
            }
        };
        request.setOrigin(asked.getOrigin());
        request.setLanguage(current.getLocale());
        request.setCallback(new ltk.sdk.RouteRequestCallback(null, new RouteListener() {
            public void onRoute(com.evridor.common.route.RouteInformation[] routes, RouteRequest r) {
                if (routes != null && routes.length > 0) {
                    parameters = asked;
                    Trip detour = new Trip(asked, new RouteInformation(routes[0], asked.getOrigin(),
                            asked.getDestination(), routeId(routes[0]), false), false);
                    detour.setDetour(true);
                    onNewTrip(detour);
                }
            }

            public void onRequestError(LTKException exception, LTKRequest r) {
                endDetour();
            }

            public void onRequestTimeOut(LTKRequest r) {
                endDetour();
            }

            public void onRequestCancelled(LTKRequest r) {
                endDetour();
            }

            public void onRequestComplete(LTKRequest r) {
            }

            public void onRequestProgress(int progress, LTKRequest r) {
            }

            public void onRequestStart(LTKRequest r) {
            }
        }));
        detourPending = true;
        mode = showMain ? NAVIGATION_VIEW_MODE : DETOUR_VIEW_MODE;
        refreshView();
        request.start();
    }

    /** No detour came: the trip followed stays, shown in the navigation view. */
    private void endDetour() {
        detourPending = false;
        if (mode == DETOUR_VIEW_MODE) {
            mode = NAVIGATION_VIEW_MODE;
        }
        refreshView();
    }

    /** Shows the directions of a trip compared in a detour (the current one, or the detour). */
    public void showDetourList(ITrip listed, boolean isCurrent) {
        android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.setContentView(new DetourListView(this, listed, isCurrent));
        dialog.show();
    }

    /**
     * Moves to the view mode (with the trip given, or the one followed when null) and returns the
     * view that shows it, to be slid in.
     */
    public View setupNavigationView(byte viewMode, ITrip shown) {
        if (shown != null && shown != trip) {
            onNewTrip(shown);
        }
        mode = viewMode;
        refreshView();
        return rootLayout;
    }

    /**
     * A command on the car's position. COMMAND_REROUTE asks the route again from where the car
     * stands. With showMain the navigation view shows at once.
     */
    public void sendLocationCommand(int command, boolean showMain) {
        if (command != COMMAND_REROUTE || trip == null || !trip.getNavigationState().isFirstFixDone()
                || routeRequest != null) {
            return;
        }
        recalcPending = true;
        if (showMain) {
            mode = NAVIGATION_VIEW_MODE;
        }
        requestRoute(currentPlace());
    }

    /** Whether the navigation (main) view can show: a trip is followed. */
    public boolean hasMainView() {
        return trip != null;
    }

    /** Tells the views of the trip again after delay milliseconds (what: 1, a view waits for more of the route). */
    public void postUpdate(int what, int delay) {
        rootLayout.postDelayed(new Runnable() {
            public void run() {
                refreshView();
            }
        }, delay);
    }

    // ---- part navigator: the turn-by-turn views

    /** Closes the dialog shown over the navigation (a view mode changed under it). */
    public void dismissDialogs() {
        com.jalnetec.app.atlasbook.commonui.AlertDialogHelper.dismiss();
    }

    /** The car has arrived and the arrival was tapped: the arrival (exit) view shows. */
    public void showArrivalScreen() {
        mode = EXIT_VIEW_MODE;
        refreshView();
    }

    /**
     * The state of the navigator among the views told of the trip (NavigatorView.STATE_*), STATE_NONE
     * without one.
     */
    public int getViewKey() {
        for (Object listener : tripListeners) {
            if (listener instanceof NavigatorView) {
                return ((NavigatorView) listener).getNavMode();
            }
        }
        return NavigatorView.STATE_NONE;
    }
}
