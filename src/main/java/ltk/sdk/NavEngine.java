/*
 * Asks the server for routes and guides along the active one. startSession, recalculate and
 * doDetour build a RouteRequest and pass it to send, which records it as the single pending
 * request. Its callback ends the request through finish, so the answer to a request that was
 * replaced or cancelled is dropped; onRoutesFound then makes the best route active or hands detour
 * choices to the listener. NavSession feeds each fix into onPosition, which updates the route's
 * progress, reports state changes, tells the listeners, announces maneuvers and traffic, and
 * starts an off-route recalculation when no request is pending. Shared fields are read and written
 * under the engine's lock.
 */
package ltk.sdk;

import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.internal.AnnouncementInformationImpl;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.RawTrafficEvent;

import java.util.Vector;

/**
 * The navigation engine of a session. It asks the server for the route, then follows the
 * position fixes along the active route: it matches each fix onto the route, finds the next
 * maneuver, tells its listeners, announces maneuvers as they come near, recalculates when the
 * position leaves the route, makes detours and notices the arrival.
 */
public class NavEngine {

    /** Routes of a request: type 0 a new route, 2 route choices. */
    public interface RouteCallback {
        void onRouteReceived(int type, Vector routes);

        /**
         * The code is the NBException's error code, or 99 when the error callback came without an
         * exception.
         */
        void onRouteError(int code);
    }

    public interface AnnouncementCallback {
        /**
         * Called with each ManeuverAnnouncement wrapped in an AnnouncementInformationImpl, from
         * the automatic announcements and from the announce methods.
         */
        void onAnnouncement(AnnouncementInformation information);
    }

    public interface SessionCallback {
        /**
         * Called once per engine, on the first fix that reaches onPosition while a route is
         * active; the started flag is never reset.
         */
        void onSessionStarted();

        /**
         * Called once per active route, on the first fix whose progress reports that the session
         * stopped.
         */
        void onSessionStopped();
    }

    public interface LocationInfoListener {
        /**
         * Called on every guided fix with the route's progress info after it has been updated from
         * that fix.
         */
        void onLocationInfo(RouteLocationInfo info);
    }

    /**
     * Values passed to NavEventSink.onStateChange; only a state that differs from the last one
     * reported is sent.
     */
    public static final int STATE_ON_ROUTE = 3;
    public static final int STATE_OFF_ROUTE = 4;
    public static final int STATE_RECALCULATING = 5;
    public static final int STATE_ARRIVED = 7;

    /** Recalculation reasons. */
    static final int RECALC_OFF_ROUTE = 1;
    /**
     * Reason set on recalculations asked for through recalculate; off-route recalculations from
     * onPosition carry RECALC_OFF_ROUTE.
     */
    static final int RECALC_USER = 6;

    /**
     * The kind decides what onRoutesFound does with the answer: NEW makes the best route active
     * only if none is, RECALC replaces the active route, and DETOUR leaves it and passes the
     * routes to the listener.
     */
    private static final int REQUEST_NEW = 0;
    private static final int REQUEST_RECALC = 1;
    private static final int REQUEST_DETOUR = 3;

    private final NBContext context;
    private final NavSettings settings;
    private final Object[] resources;
    private final RouteCallback routeCallback;
    private final AnnouncementCallback announcementCallback;
    private final SessionCallback sessionCallback;
    private LocationInfoListener locationInfoListener;
    private NavEventSink navEventSink;
    private RouteListener routeListener;
    private TrafficCallback trafficCallback;
    private NavSession session;

    /**
     * Null until a route is used; while it is null, guidance, followUp and announce do nothing.
     */
    private RouteData activeRoute;
    /**
     * The latest fix given to onPosition, kept even when no route is active, so that followUp has
     * an origin.
     */
    private GpsFix lastFix;
    /**
     * The one outstanding request. A new send replaces it without cancelling the earlier request,
     * whose answer finish then ignores.
     */
    private RouteRequest pending;
    /** The request of startSession, asked again by a retry while no route is active. */
    private RouteRequest sessionRequest;
    /**
     * Kind of the pending request; cancelDetour reads it so that it cancels only a detour.
     */
    private int pendingKind;
    /**
     * Starts at -1, which matches no state, so the first changeState is always reported.
     */
    private int lastState = -1;
    private boolean started;
    /**
     * Reset by useRoute, so onSessionStopped can fire again for a new route.
     */
    private boolean arrived;
    private boolean extrapolation;
    /** Maneuver index and how far its announcements have gone: 1 prepared, 2 made now. */
    private int announcedManeuver = -1;
    /**
     * 0 while nothing has been announced for announcedManeuver; it only rises until the next
     * maneuver index replaces it.
     */
    private int announcedStage;
    /**
     * Replaced by the language of startSession's request when that is non-null; used for follow-up
     * requests and every announcement.
     */
    private String language = "en-US";

    private NavEngine(NBContext context, NavSettings settings, Object[] resources, RouteCallback routeCallback,
            AnnouncementCallback announcementCallback, SessionCallback sessionCallback) {
        this.context = context;
        this.settings = settings;
        this.resources = resources;
        this.routeCallback = routeCallback;
        this.announcementCallback = announcementCallback;
        this.sessionCallback = sessionCallback;
    }

    /**
     * No argument is checked. routeCallback, announcementCallback and sessionCallback are called
     * without null checks, so they must be non-null once routes or fixes arrive.
     */
    public static NavEngine create(NBContext context, NavSettings settings, Object[] resources,
            RouteCallback routeCallback, AnnouncementCallback announcementCallback, SessionCallback sessionCallback) {
        return new NavEngine(context, settings, resources, routeCallback, announcementCallback, sessionCallback);
    }

    /**
     * The listener fields set here may stay null; each use of them is null-checked.
     */
    public void setListener(LocationInfoListener listener) {
        this.locationInfoListener = listener;
    }

    public void setNavEventSink(NavEventSink sink) {
        this.navEventSink = sink;
    }

    public void setRouteListener(RouteListener listener) {
        this.routeListener = listener;
    }

    public void setTrafficCallback(TrafficCallback callback) {
        this.trafficCallback = callback;
    }

    /**
     * The session must be non-null; attach lets its updatePosition reach onPosition.
     */
    public synchronized void setSession(NavSession session) {
        this.session = session;
        session.attach(this);
    }

    // ---- routes

    /** Asks for the session's first route. */
    public void startSession(RouteRequest request) {
        if (request.getLanguage() != null) {
            language = request.getLanguage();
        }
        // Kept so that recalculate can send it again while no route is active.
        sessionRequest = request;
        send(request, REQUEST_NEW);
    }

    /** Takes a route found earlier as the active one, without asking the server. */
    public synchronized void prepareRoute(RouteData route) {
        // Resets the announcement and arrival state like any route switch, but neither asks nor
        // tells the NavEventSink.
        useRoute(route);
    }

    /** Makes the route the one guided along. */
    public synchronized void setRoute(RouteData route) {
        // Setting the same route again does nothing. A sink can veto the switch by returning
        // false; with no sink the route is always taken.
        if (route != activeRoute && (navEventSink == null || navEventSink.beforeUpdateRoute(route))) {
            useRoute(route);
            if (navEventSink != null) {
                navEventSink.onRouteChanged(route);
            }
        }
    }

    /**
     * Every caller holds the engine's lock, so trafficUpdated runs under it. The route must be
     * non-null. Clearing the announcement state makes the new route's first maneuver announceable.
     */
    private void useRoute(RouteData route) {
        activeRoute = route;
        announcedManeuver = -1;
        announcedStage = 0;
        arrived = false;
        if (trafficCallback != null && route.getTrafficData() != null) {
            trafficCallback.trafficUpdated(route.getTrafficData());
        }
    }

    public synchronized RouteData getActiveRoute() {
        return activeRoute;
    }

    /**
     * Recalculates the active route from the last position, with the given options or the route's
     * own; while no route is active (the session's request failed) that request is asked again.
     */
    public void recalculate(RouteParams options) {
        // followUp gives null when no route is active or no fix has arrived yet.
        RouteRequest request = followUp(options);
        if (request != null) {
            request.setReason(RECALC_USER);
            send(request, REQUEST_RECALC);
        } else if (getActiveRoute() == null && sessionRequest != null) {
            send(sessionRequest, REQUEST_NEW);
        }
    }

    /** Recalculates with a request the session built (reason 6, a user's). */
    public void recalculate(RouteRequest request) {
        // The request must be non-null; unlike the options overload, it is sent as built, with no
        // origin from the last fix.
        request.setReason(RECALC_USER);
        send(request, REQUEST_RECALC);
    }

    /** Asks for a detour around the active route. */
    public void doDetour(RouteParams options) {
        // Nothing is sent without an active route and a fix; the answer never replaces the active
        // route.
        RouteRequest request = followUp(options);
        if (request != null) {
            request.setDetour(true);
            send(request, REQUEST_DETOUR);
        }
    }

    /** Drops a detour request that has not been answered yet. */
    public void cancelDetour() {
        RouteRequest r;
        synchronized (this) {
            // Pending is cleared under the lock so that finish drops any later answer; the cancel
            // call itself is made outside the lock.
            r = pendingKind == REQUEST_DETOUR ? pending : null;
            if (r != null) {
                pending = null;
            }
        }
        if (r != null) {
            r.cancel();
        }
    }

    /**
     * True from send until the pending request is answered, times out, fails or is cancelled.
     */
    public synchronized boolean isRequestActive() {
        return pending != null;
    }

    private synchronized RouteRequest followUp(RouteParams options) {
        if (activeRoute == null || lastFix == null) {
            return null;
        }
        // The destination, features and (unless options are given) options come from the active
        // route; the origin is then set to the last fix's latitude and longitude.
        RouteRequest request = new RouteRequest(null, activeRoute.getDestination(),
                options != null ? options : activeRoute.getOptions(), activeRoute.getFeatures());
        NavLocation here = new NavLocation();
        here.setLatitude(lastFix.getLatitude());
        here.setLongitude(lastFix.getLongitude());
        request.setOrigin(new EventContainer("origin", here));
        request.setRoute(activeRoute);
        request.setLanguage(language);
        return request;
    }

    private void send(final RouteRequest request, final int kind) {
        synchronized (this) {
            // Pending is set before start, so a callback fired during start already finds its
            // request pending.
            pending = request;
            pendingKind = kind;
        }
        request.setListener(routeListener);
        request.setCallback(new RouteRequestCallback() {
            @Override
            public void onProgress(RouteRequest r, int progress) {
                // Progress is passed on without checking whether the request is still pending.
                RouteListener l = r.getListener();
                if (l != null) {
                    l.onRequestProgress(progress, null);
                }
            }

            @Override
            public void onRoutes(RouteRequest r, Vector routes) {
                // Only the pending request's routes are used; routes for a replaced request are
                // dropped.
                if (finish(r)) {
                    onRoutesFound(r, kind, routes);
                }
            }

            @Override
            public void onError(RouteRequest r, NBException error) {
                if (finish(r)) {
                    routeCallback.onRouteError(error != null ? error.getErrorCode() : 99);
                }
            }

            @Override
            public void onTimeout(RouteRequest r) {
                // A timeout is reported only when the request was still pending.
                if (finish(r) && r.getListener() != null) {
                    r.getListener().onRequestTimedOut(null);
                }
            }

            @Override
            public void onCancel(RouteRequest r) {
                // The listener hears of the cancel whether or not the request was still pending,
                // so a detour cancelled by cancelDetour still reaches it.
                finish(r);
                if (r.getListener() != null) {
                    r.getListener().onRequestCancelled(null);
                }
            }
        });
        if (routeListener != null) {
            routeListener.onRequestStart(null);
        }
        // RECALCULATING is reported only for recalculations and only with a sink; without a sink,
        // lastState is not set to 5.
        if (kind == REQUEST_RECALC && navEventSink != null) {
            changeState(STATE_RECALCULATING);
        }
        request.start();
    }

    /** Ends the pending request; false when r is no longer the pending one (replaced or cancelled). */
    private synchronized boolean finish(RouteRequest r) {
        // Compared by identity, so a request that has been re-sent as the pending one still
        // matches.
        if (pending != r) {
            return false;
        }
        pending = null;
        return true;
    }

    private void onRoutesFound(RouteRequest request, int kind, Vector routes) {
        RouteListener l = request.getListener();
        if (l != null) {
            l.onRoutesReceived(routes);
        }
        // Routes must not be empty, because elementAt(0) throws on an empty Vector. The first
        // route is taken as the best.
        RouteData best = (RouteData) routes.elementAt(0);
        // A recalculation replaces the active route directly, without beforeUpdateRoute or
        // onRouteChanged.
        if (kind == REQUEST_RECALC) {
            synchronized (this) {
                useRoute(best);
            }
            if (l != null) {
                l.onRecalcProcessed(best);
                l.onRequestComplete(null);
            }
            return;
        }
        if (kind == REQUEST_DETOUR) {
            if (l != null) {
                l.onDetourProcessed(routes);
                l.onRequestComplete(null);
            }
            return;
        }
        // A new request does not replace a route that is already active; the routes still go to
        // routeCallback.
        synchronized (this) {
            if (activeRoute == null) {
                useRoute(best);
            }
        }
        Feature f = request.getFeatureSet();
        // Type 2 when the request's feature set enables MULTIPLE_ROUTES, otherwise 0.
        routeCallback.onRouteReceived(f != null && f.isEnabled(Feature.MULTIPLE_ROUTES) ? 2 : 0, routes);
        if (l != null) {
            l.onRequestComplete(null);
        }
    }

    // ---- guidance

    /** Follows one fix along the active route (called by the session). */
    void onPosition(GpsFix fix) {
        RouteData route;
        RouteLocationInfo info;
        boolean firstFix;
        synchronized (this) {
            // Stored before the null-route check, so a later recalculate can start from this fix.
            lastFix = fix;
            route = activeRoute;
            if (route == null) {
                return;
            }
            info = route.progress();
            // The third argument is true only when the recalculation criterion is 0.
            info.update(fix, settings.getOffRouteIgnoreCount(), settings.getRecalcCriteria() == 0,
                    settings.isMetricUnits(), settings.isSpeedingDisplayAlertEnabled(), settings.getSpeedingWarningLevel(),
                    settings.getAnnounceDistance());
            firstFix = !started;
            started = true;
        }
        if (firstFix) {
            sessionCallback.onSessionStarted();
        }
        // Arrival is checked before off-route, so a fix that is both is reported as state 7.
        if (info.isSessionStopped()) {
            changeState(STATE_ARRIVED);
        } else if (info.isOffRoute()) {
            changeState(STATE_OFF_ROUTE);
        } else {
            changeState(STATE_ON_ROUTE);
        }
        if (locationInfoListener != null) {
            locationInfoListener.onLocationInfo(info);
        }
        if (navEventSink != null) {
            navEventSink.onPositionUpdated(route);
            navEventSink.onNavUpdateCompleted(route, fix);
        }
        if (settings.isGuidanceEnabled()) {
            announceAhead(info);
        }
        // Traffic alerts are checked whether or not voice guidance is enabled.
        alertTraffic(route, info);
        if (info.isSessionStopped()) {
            boolean first;
            synchronized (this) {
                first = !arrived;
                arrived = true;
            }
            if (first) {
                sessionCallback.onSessionStopped();
            }
        } else if (info.isOffRoute() && !isRequestActive()) {
            RouteRequest request = followUp(null);
            if (request != null) {
                request.setReason(RECALC_OFF_ROUTE);
                send(request, REQUEST_RECALC);
            }
        }
    }

    /**
     * Only a change is reported. For example, fixes on, on, off, off report 3 and then 4.
     */
    private void changeState(int state) {
        boolean changed;
        synchronized (this) {
            changed = state != lastState;
            lastState = state;
        }
        if (changed && navEventSink != null) {
            navEventSink.onStateChange(state);
        }
    }

    /** Announces the next maneuver once when it comes within the announce distance and once when it is near. */
    private void announceAhead(RouteLocationInfo info) {
        Maneuver next = info.getNextManeuver();
        if (next == null || !info.isOnRoute()) {
            return;
        }
        double d = info.getNextManeuverDistance();
        // Example with a prepare distance of 100 and an announce distance of 800: at d=500 the
        // stage is 1, at d=80 it is 2, and at d=900 it is 0.
        int stage = d <= settings.getPrepareDistance() ? 2 : d <= settings.getAnnounceDistance() ? 1 : 0;
        synchronized (this) {
            if (next.getIndex() != announcedManeuver) {
                announcedManeuver = next.getIndex();
                announcedStage = 0;
            }
            // The stage never falls for the same maneuver, so each stage plays at most once. A
            // maneuver first seen within 100 goes straight to stage 2, and stage 1 is never
            // played.
            if (stage <= announcedStage) {
                return;
            }
            announcedStage = stage;
        }
        // Stage 2 passes a null distance text, while stage 1 includes the distance.
        play(ManeuverAnnouncement.forManeuver(next, stage == 2 ? null : info.getDistanceText(), language));
    }

    /**
     * Alerts the nearest traffic incident ahead on the route once it is within the announce
     * distance, and clears the alert when none is (the incident is passed). Not for a route
     * without the traffic feature, nor when the preferences want no traffic (2).
     */
    private void alertTraffic(RouteData route, RouteLocationInfo info) {
        RawTrafficData traffic = route.getTrafficData();
        Feature features = route.getFeatures();
        if (trafficCallback == null || traffic == null || !info.isOnRoute() || settings.getNavTrafficFor() == 2
                || features == null || !features.isEnabled(Feature.TRAFFIC)) {
            return;
        }
        // m[0] is compared with each event's start from the trip, so it serves as the matched
        // position's distance along the route.
        double[] m = route.match(info.getProjectedLatitude(), info.getProjectedLongitude());
        if (m == null) {
            return;
        }
        RawTrafficEvent next = null;
        RawTrafficEvent[] events = traffic.getRawEvents();
        // Picks the event that starts nearest at or ahead of the position; on a tie the earlier
        // array entry is kept.
        for (int i = 0; i < events.length; i++) {
            if (events[i].getStartFromTrip() >= m[0]
                    && (next == null || events[i].getStartFromTrip() < next.getStartFromTrip())) {
                next = events[i];
            }
        }
        // Example with an announce distance of 800 at position 1000 and events at 900, 1500 and
        // 3000: 900 is behind, 1500 is next, and 500 ≤ 800, so it is alerted with a current
        // distance of 500. clearTrafficAlert runs on every such fix with no near event.
        if (next != null && next.getStartFromTrip() - m[0] <= settings.getAnnounceDistance()) {
            next.setCurrentDistance(next.getStartFromTrip() - m[0]);
            trafficCallback.trafficAlertReceived(next);
        } else {
            trafficCallback.clearTrafficAlert();
        }
    }

    private void play(ManeuverAnnouncement announcement) {
        announcementCallback.onAnnouncement(new AnnouncementInformationImpl(announcement));
    }

    /** Announces the next maneuver now, with its distance. */
    public void announce() {
        announce(ManeuverAnnouncement.TYPE_MANEUVER);
    }

    public void announce(int type) {
        RouteData route;
        RouteLocationInfo info;
        synchronized (this) {
            if (activeRoute == null) {
                return;
            }
            route = activeRoute;
            info = route.progress();
        }
        Maneuver next = info.getNextManeuver();
        // Before any fix has given a next maneuver, the route's first maneuver is announced.
        if (next == null && route.getManeuverCount() > 0) {
            next = route.getManeuver(0);
        }
        if (next != null) {
            // Once the session has started, the progress distance text is used; before that, the
            // maneuver's own route distance is formatted.
            play(ManeuverAnnouncement.forManeuver(next, info.isSessionStarted() ? info.getDistanceText()
                    : RouteLocationInfo.formatDistance(next.getRouteDistance(), settings.isMetricUnits()), language));
        }
    }

    /** Announces the length and time of a route. */
    public void announce(int type, RouteData route) {
        // Minutes are rounded with a floor of 1: a travel time of 90 gives 1.5, which rounds to 2;
        // 20 gives 0, which is shown as 1.
        String text = "The route is " + RouteLocationInfo.formatDistance(route.getDistance(), settings.isMetricUnits())
                + ", about " + Math.max(1, Math.round(route.getTravelTime() / 60.0)) + " minutes";
        play(new ManeuverAnnouncement(ManeuverAnnouncement.TYPE_ROUTE, text, language));
    }

    /** A navigation event of the app on a route: guidance is recomputed from the fix. */
    public void sendNavEvent(int event, GpsFix fix, RouteData route) {
        // Only a fix for the active route is followed, and it bypasses NavSession's running and
        // paused checks.
        if (fix != null && route != null && route == getActiveRoute()) {
            onPosition(fix);
        }
    }

    public synchronized void setExtrapolation(boolean enabled) {
        this.extrapolation = enabled;
    }
}
