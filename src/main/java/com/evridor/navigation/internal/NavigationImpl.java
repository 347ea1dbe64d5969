/*
 * Drives turn-by-turn guidance from caller GPS fixes. updatePosition runs a startup phase that
 * gathers up to two fixes and decides when and how the engine session starts; after that, fixes go
 * straight to the session. Engine and session work is posted to the navigation context's queue
 * through postToEngine, and listener callbacks are posted to a looper through postToLooper. Engine
 * callbacks set up in createEngine update the cached road sign, speed limit and special region
 * state, and only changes reach listeners. Startup state (startupFixes, the startup flags,
 * sessionState) is shared by updatePosition, a 15-second timer and posted runnables, and this
 * object's lock guards the fix slots.
 */
package com.evridor.navigation.internal;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.evridor.common.DevToolsOptions;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NBIContextImpl.ResSource;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.common.util.LocationUtils;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.navigation.Navigation;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.LaneGuidanceListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.SpecialRegionListener;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.event.listeners.TrafficListener;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;
import com.evridor.navigation.model.listeners.NavEventListener;
import com.evridor.navigation.model.listeners.PositionUpdateListener;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.GpsFix;
import com.jalnetec.nb.data.LatLonPoint;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.RawTrafficEvent;
import com.jalnetec.nb.data.RoadRestriction;
import com.jalnetec.nb.data.SearchResult2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import ltk.sdk.AndroidFileStorage;
import ltk.sdk.Feature;
import ltk.sdk.InvocationContext2;
import ltk.sdk.ItemCollection3;
import ltk.sdk.LaneInfo;
import ltk.sdk.Log2;
import ltk.sdk.Logger;
import ltk.sdk.Maneuver;
import ltk.sdk.NavEngine;
import ltk.sdk.NavSession;
import ltk.sdk.NavSessionParameters;
import ltk.sdk.NavSettings;
import ltk.sdk.ResourceLoader;
import ltk.sdk.RoadSignData;
import ltk.sdk.RouteData;
import ltk.sdk.RouteInformationImpl;
import ltk.sdk.RouteListener;
import ltk.sdk.RouteLocationInfo;
import ltk.sdk.RouteManeuvers;
import ltk.sdk.RouteParams;
import ltk.sdk.RouteRequest;
import ltk.sdk.TwoSlotCache;

/**
 * The constructors start the startup timer at once. The engine and session are created later,
 * inside the runnable that feedStartupFixes posts.
 */
public class NavigationImpl extends Navigation {
    private static final String TAG = "NavigationImpl: ";

    /**
     * Milliseconds. It is the short limit between the two startup fixes in updatePosition, and it
     * also sets startupTimeout, the quiet period checkEnhancedStartup keeps after a
     * delayed-startup notice.
     */
    private static final int    DEFAULT_STARTUP_TIMEOUT = 5000;

    /**
     * Each path is appended to the app's cache directory in initEngine; TEMP_PATH is shared by
     * three settings.
     */
    private static final String SAR_PATH                = "/SAR";
    private static final String SPEED_PATH              = "/SPEED";
    private static final String SPECIAL_PATH            = "/SPECIAL";
    private static final String TEMP_PATH               = "/TEMP";

    /**
     * These three values are passed unchanged to NavSessionParameters in initEngine as priority,
     * timeout and retry count.
     */
    private static final int    PRIORITY_LIMIT          = 524288;
    private static final int    TIMEOUT_LIMIT           = 524288;
    private static final int    RETRY_LIMIT             = 524288;

    /**
     * These are plain ArrayLists with no lock. Most adds and removes are posted to the engine
     * queue, while the notify methods iterate them on whatever thread calls them, building one
     * looper runnable per listener.
     */
    final List                  sessionListeners        = new ArrayList();
    final List                  trafficListeners        = new ArrayList();
    final List                  navigationUpdateListeners = new ArrayList();
    final List                  laneGuidanceListeners   = new ArrayList();
    final List                  roadSignListeners       = new ArrayList();
    final List                  speedLimitListeners     = new ArrayList();
    final List                  specialRegionListeners  = new ArrayList();
    final List                  positionUpdateListeners = new ArrayList();
    final List                  maneuverUpdateListeners = new ArrayList();
    final List                  navEventListeners       = new ArrayList();
    final List                  announcementListeners   = new ArrayList();
    final List                  enhancedStartupListeners = new ArrayList();

    /**
     * Maps each RouteInformation wrapper handed to listeners back to its RouteData.
     * toRouteInformation rebuilds it on every route result, and announce(style, ri) and
     * setActiveRoute read it.
     */
    final HashMap               routeInformationMap;
    /**
     * 0 means startup is still in progress and SESSION_DONE means it has settled. In
     * updatePosition, values 3, 4, 5 and 7 let a fix fall through to feeding, and any other value
     * drops it.
     */
    int                         sessionState            = 0;
    /**
     * Written on the engine queue by pauseSession and resumeSession and read by updatePosition on
     * the caller's thread, hence volatile.
     */
    volatile boolean            paused                  = false;
    int                         lastState               = -1;

    /**
     * Set at once by stopSession, so a later checkStartupTimeout firing from the timer does
     * nothing.
     */
    private volatile boolean    stopping                = false;

    @Override
    public void stopSession() {
        Logger.log(TAG + "stopSession");
        stopping = true;
        postToEngine(new Runnable() {

            @Override
            public void run() {
                if (session != null) {
                    session.stop();
                }
            }

        });

    }

    @Override
    public void updatePosition(Location position) {

        // While paused, fixes are not stored at all, so lastPosition keeps the last fix received
        // before the pause.
        if (paused == true) {
            Logger.log(TAG + "nav session is paused. so return");
            return;
        }
        if (position == null) {
            Logger.log(TAG + "location is null. so return");
            return;
        }
        // After startPlanRoute, fixes are ignored until setActiveRoute picks one of the offered
        // routes.
        if (planRouteStarted && !activeRouteSet) {
            Logger.log(TAG + "need specify active route");
            return;
        }

        Logger.log(TAG + "updatePosition" + position);
        // Stored before the state switch so runnables that read lastPosition when they run
        // (postDeferredFeed, postStartupResume) use the newest fix.
        lastPosition = toPosition(position);

        if (NbiConfig.flagSG) {
            if (lastPosition != null){
                Log2.logGpsFix(lastPosition);
            }
        }

        // Becomes true once this fix lets the startup decision be made; only then is the session
        // started and the state moved to SESSION_DONE.
        boolean wasStartupSettled = false;

        switch (sessionState) {
        // After startup, fixes are dropped while a planned route is still pending or no route is
        // active.
        case SESSION_DONE:
            if (planRouteStarted || activeRoute == null) {
                return;
            }
            break;
        // Still starting up. An active route that carries a start location is treated the same as
        // a planned route.
        case 0:
            if (!planRouteStarted) {
                planRouteStarted = activeRoute != null ? activeRoute.getStartLocation() != null : false;
            }
            if (!planRouteStarted) {
                boolean isEmpty1;
                boolean isEmpty2;

                // The slots are also read by feedStartupFixes and by checkStartupTimeout on the
                // timer thread, so the fill and the decision happen under the lock.
                synchronized (this) {
                    isEmpty1 = startupFixes[0] == null;
                    isEmpty2 = startupFixes[1] == null;

                    // The first fix fills slot 0 and decides fastStartup. Every later fix
                    // overwrites slot 1 and recomputes slowStartup, so startupElapsed is measured
                    // from the first fix to the latest one.
                    if (isEmpty1) {
                        startupFixes[0] = new TimestampedPayload(this, lastPosition, System.currentTimeMillis());
                        fastStartup = isFastStartup(lastPosition);
                        isEmpty1 = false;
                    } else {
                        startupFixes[1] = new TimestampedPayload(this, lastPosition, System.currentTimeMillis());
                        slowStartup = isStationary(lastPosition);
                        isEmpty2 = false;
                    }

                    if (!isEmpty1 && !isEmpty2) {
                        startupElapsed = startupFixes[1].getTime() - startupFixes[0].getTime();
                    }

                    // Example: enhanced startup is off, so isFastStartup is true on the first fix.
                    // That fix alone starts the session, undelayed.
                    if (fastStartup) {
                        startupDelayed = false;
                        startupFixes[1] = null;
                        wasStartupSettled = true;
                    } else if (!isEmpty1 && !isEmpty2) {
                        if (slowStartup && (startupElapsed < DEFAULT_STARTUP_TIMEOUT)) {
                            startupDelayed = false;
                            wasStartupSettled = true;
                        } else if (slowStartup && (startupElapsed < STARTUP_WINDOW)) {
                            startupDelayed = false;
                            startupFixes[0] = null;
                            wasStartupSettled = true;
                        } else if (startupElapsed >= STARTUP_WINDOW) {
                            startupDelayed = slowStartup ? false : true;
                            startupFixes[0] = null;
                            wasStartupSettled = true;
                        }
                    }
                }
            } else {
                // In the planned-route case each fix replaces slot 0. Startup settles only once
                // setActiveRoute has run.
                startupFixes[0] = new TimestampedPayload(this, lastPosition, System.currentTimeMillis());
                if (activeRouteSet) {
                    wasStartupSettled = true;
                }
            }

            // A delayed start stamps lastStartupTime and tells the enhanced startup listeners.
            // Otherwise checkEnhancedStartup decides whether to post the other notice.
            if (wasStartupSettled) {
                if (startupDelayed) {
                    notifyEnhancedStartup();
                } else {
                    checkEnhancedStartup();
                }
                // With a chosen planned route, the session restarts from the latest single fix.
                // Otherwise it starts from whatever startup fixes remain in the slots.
                if (planRouteStarted && activeRouteSet) {
                    postDeferredFeed();
                } else {
                    feedStartupFixes();
                }
                sessionState = SESSION_DONE;
            }
            // The settling fix is already part of the start request, so it is not also fed to the
            // session.
            return;
        case 3:
        case 4:
        case 5:
        case 7:
            break;
        default:
            return;
        }

        // When reached from SESSION_DONE, planRouteStarted is already false because that case
        // returns when it is set, so this reset matters only for the numbered states.
        if (planRouteStarted) {
            planRouteStarted = false;
            activeRouteSet = false;
        }

        // In a delayed startup the active route is handed to the engine once; routePushed stops a
        // repeat on later fixes.
        if (startupDelayed && !routePushed) {
            engine.prepareRoute(activeRoute);
            routePushed = true;
        }

        if (preferences.isEnhancedStartup() && startupDelayed) { // postpone feeding until accurate location notification is received
            // isStationary only checks uncertainty below STARTUP_MAX_ACCURACY, so a 60 m fix is
            // withheld and a 30 m fix goes on.
            if (!isStationary(lastPosition)) {
                return;
            }
        }

        // feedSession captures this fix, so a newer lastPosition does not change what is fed.
        feedSession(lastPosition);

        // An accurate fix in a delayed startup resumes guidance from it once it has been matched.
        if (preferences.isEnhancedStartup() && startupDelayed) {
            postStartupResume();
        }
    }

    /**
     * Resumes guidance on the active route from the last fix (the work of NavigationImpl$43, held
     * here): on the route, the route is recalculated from the fix with the full features and the
     * session resumes; off it, the session starts afresh from the fix. Startup is then over, and
     * checkEnhancedStartup tells the listeners unless mapUpdate was sent within startupTimeout.
     */
    private void postStartupResume() {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                // Each accurate fix in a delayed startup posts one of these. The first to run
                // clears startupDelayed, and the re-check makes every later one return.
                if (engine == null || activeRoute == null || !startupDelayed) {
                    return;
                }
                boolean onRoute = activeRoute.getLocationInfo().isOnRoute();
                // Cleared before the request is built, so buildRouteRequest neither adds
                // DELAYED_STARTUP nor, unless a plan route is pending, strips features as a
                // startup-only route.
                startupDelayed = false;
                RouteRequest request = buildSingleRouteRequest(lastPosition, routeOptions);
                if (onRoute) {
                    request.setRoute(activeRoute);
                    engine.recalculate(request);
                    notifySessionResume();
                } else {
                    engine.startSession(request);
                }
                checkEnhancedStartup();
            }
        });
    }

    private final LTKContext context;
    /**
     * The queue behind postToEngine, and the context handed to both the session parameters and the
     * engine.
     */
    private final NBContext  navContext;

    /**
     * Null when a constructor without it is used; buildRouteRequest then sends no invocation
     * context.
     */
    private InvocationContext invocationContext;

    /**
     * Null until createEngine runs inside the runnable feedStartupFixes posts. session is set by
     * initEngine, which createEngine calls last.
     */
    NavEngine                   engine;
    NavSession                  session;
    final Preferences           preferences;
    private final Place         place;
    final RouteOptions          routeOptions;

    /**
     * The latest accepted fix in engine form. It is replaced by updatePosition and startPlanRoute,
     * and posted runnables read it when they run.
     */
    ltk.sdk.GpsFix             lastPosition;

    /**
     * Cached state from the last report; the update* and check* methods compare new location info
     * against these to decide whether listeners hear of a change.
     */
    TrafficEvent                trafficEvent;
    TrafficInformation          trafficInformation;
    /**
     * The last turn image names reported; updateTurnImage and updateStackTurnImage compare against
     * them, and the maneuver snapshot in postToLooper(List) sends them.
     */
    String                      turnImageName;
    String                      stackTurnImageName;
    RoadSignInformation         roadSignInformation;
    LaneInformationImpl         laneInformation;
    SpeedLimitInformationImpl   speedLimitInformation;
    SpecialRegionInformationImpl specialRegionInformation;

    /**
     * Optional; when its internal object exists, buildRouteRequest attaches it to each request as
     * a search result.
     */
    private POI                 poi;

    /**
     * Set by startPlanRoute, or in updatePosition when the active route has a start location.
     * Cleared on the first fix fed after startup settles.
     */
    private boolean             planRouteStarted        = false;
    /**
     * Set by setActiveRoute and cleared along with planRouteStarted.
     */
    private boolean             activeRouteSet          = false;

    /**
     * Both the timer delay and the elapsed-time limit for startup decisions. A fix counts as
     * accurate when its uncertainty is below 50.
     */
    private static final int    STARTUP_WINDOW          = 15000;    // milliseconds
    private static final int    STARTUP_MAX_ACCURACY    = 50;       // meters
    /**
     * Slot 0 holds the first startup fix and slot 1 the latest later one. Either may be cleared
     * once startup settles, and reads and writes in updatePosition's decision and elsewhere take
     * this object's lock.
     */
    private TimestampedPayload[]         startupFixes           = new TimestampedPayload[2];
    private boolean             fastStartup            = false;
    private boolean             slowStartup            = false;
    private long                startupElapsed         = 0L;

    /**
     * A sentinel distinct from 0 and from the states 3, 4, 5 and 7 that updatePosition handles.
     */
    private static final int    SESSION_DONE           = -1000;
    /**
     * True while guidance waits for an accurate fix. It adds DELAYED_STARTUP to requests, keeps
     * isStartupActive true, and makes updatePosition withhold inaccurate fixes when enhanced
     * startup is on.
     */
    boolean                     startupDelayed         = false;

    /**
     * Written by setActiveRoute on the caller's thread and read in posted runnables, hence
     * volatile.
     */
    volatile RouteData          activeRoute;
    private boolean             routePushed = false;

    /**
     * Reset in each constructor; checkStartupTimeout measures the 15-second window from it.
     */
    private long                startTime      = System.currentTimeMillis();

    /**
     * Restrictions currently reported as entered. updateSpecialRegion adds or removes one per
     * call.
     */
    private final List          specialRegions = new ArrayList();
    /**
     * Zero until notifyEnhancedStartup stamps it. With zero, the difference from the current time
     * far exceeds startupTimeout, so checkEnhancedStartup notifies.
     */
    private long                lastStartupTime = 0;
    private final long          startupTimeout = DEFAULT_STARTUP_TIMEOUT;

    /**
     * The POI is stored after delegation so buildRouteRequest can attach it; its place becomes the
     * destination.
     */
    public NavigationImpl(LTKContext context, POI poi) {
        this(context, poi.getPlace());
        this.poi = poi;
    }

    public NavigationImpl(LTKContext context, POI poi, RouteOptions routeOptions, Preferences preferences) {
        this(context, poi, routeOptions, preferences, null);
    }

    public NavigationImpl(LTKContext context, POI poi, RouteOptions routeOptions, Preferences preferences, InvocationContext invocationContext) {
        this(context, poi.getPlace(), routeOptions, preferences, invocationContext);
        this.poi = poi;
    }

    public NavigationImpl(LTKContext context, Place place) {
        this.place = place;
        this.context = context;
        // Defaults used when no options or preferences are given. Both full constructors also
        // start the one-shot startup timer.
        this.routeOptions = new RouteOptions(0, 0, 7);
        this.preferences = new Preferences();
        this.navContext = ((NBIContextImpl) this.context.getInternalObject()).getNBContext();
        this.routeInformationMap = new HashMap();

        startTime = System.currentTimeMillis();
        planRouteStarted = false;
        activeRouteSet = false;

        scheduleStartupTimeout();
    }

    public NavigationImpl(LTKContext context, Place place, RouteOptions routeOptions, Preferences preferences) {
        this(context, place, routeOptions, preferences, null);
    }

    public NavigationImpl(LTKContext context, Place place, RouteOptions routeOptions, Preferences preferences, InvocationContext invocationContext) {
        this.place = place;
        this.context = context;
        this.routeOptions = routeOptions;
        this.preferences = preferences;
        this.navContext = ((NBIContextImpl) this.context.getInternalObject()).getNBContext();
        this.routeInformationMap = new HashMap();

        startTime = System.currentTimeMillis();
        planRouteStarted = false;
        activeRouteSet = false;

        this.invocationContext = invocationContext;

        scheduleStartupTimeout();
    }

    /**
     * Tries the default format first and the alternate format when that yields null or empty.
     * Returns an empty string when there is no place or both formats give null.
     */
    final String formatPlaceLocation() {
        String locStr = "";
        if (this.place != null) {
            String formatted = LocationUtils.formatLocation(this.place.getLocation());
            if (formatted == null || "".equals(formatted)) {
                formatted = LocationUtils.formatLocation(this.place.getLocation(), true);
            }
            if (formatted != null) {
                locStr = "" + formatted;
            }
        }
        return locStr;
    }

    /**
     * The timestamp opens a startupTimeout window during which checkEnhancedStartup holds off its
     * own notice.
     */
    private void notifyEnhancedStartup() {
        lastStartupTime = System.currentTimeMillis();
        for (Iterator i = this.enhancedStartupListeners.iterator(); i.hasNext();) {
            final EnhancedStartupListener l = (EnhancedStartupListener) i.next();
            postToLooper(new NavigationImpl$41(NavigationImpl.this, l));
        }
    }

    /**
     * Example: lastStartupTime is 10000 and the time is now 13000, so 3000 < 5000, startupDelayed
     * stays true and nothing is posted. After 15000 the listeners get the other notice and the
     * stamp resets to 0.
     */
    final void checkEnhancedStartup() {
        if ((System.currentTimeMillis() - lastStartupTime) < startupTimeout) {
            startupDelayed = true;
            return;
        }

        lastStartupTime = 0;
        for (Iterator i = this.enhancedStartupListeners.iterator(); i.hasNext();) {
            final EnhancedStartupListener l = (EnhancedStartupListener) i.next();
            postToLooper(new NavigationImpl$40(NavigationImpl.this, l));
        }
    }

    /**
     * A new java.util.Timer fires once, 15000 ms after construction, on the Timer's own thread,
     * not on the engine queue or a looper.
     */
    private void scheduleStartupTimeout() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                checkStartupTimeout();
            }
        }, STARTUP_WINDOW);
    }

    /**
     * Only acts while still starting up with no plan route and no stop requested. Reads of the
     * slots take the lock because updatePosition may be filling them at the same moment.
     */
    final void checkStartupTimeout() {
        if (planRouteStarted || sessionState != 0 || stopping) {
            return;
        }

        boolean elapsed;
        boolean empty1;
        boolean empty2;
        synchronized (this) {
            elapsed = (System.currentTimeMillis() - startTime) >= STARTUP_WINDOW;
            empty1 = startupFixes[0] == null;
            empty2 = startupFixes[1] == null;
        }

        // Exactly one fix after 15 s: start delayed from that fix. No fix at all: session
        // listeners receive error code 26. Two fixes: nothing happens here and updatePosition
        // keeps deciding.
        if (elapsed) {
            if (!empty1 && empty2) {
                startupDelayed = true;
                notifyEnhancedStartup();
                sessionState = SESSION_DONE;
                feedStartupFixes();
            } else if (empty1 && empty2) {
                notifyError(new LTKException(new NBException(26)));
            }
        }

    }

    /**
     * Must run after the engine exists, because it ends by attaching the new session to it. Map
     * and download are off; SAR and speed limits are on.
     */
    private void initEngine() {
        Context androidContext = ((NBIContextImpl) context.getInternalObject()).getAndroidContext();
        NavSessionParameters settings = new NavSessionParameters();
        settings.setMapEnabled(false);
        settings.setDownloadEnabled(false);
        settings.setSarEnabled(true);
        settings.setSpeedLimitEnabled(true);
        settings.setSpecialRegionEnabled(false);
        String defaultPath = androidContext.getCacheDir().getPath();
        settings.setSpeedLimitSignPath(defaultPath + NavigationImpl.SPEED_PATH);
        settings.setSpecialRegionSignPath(defaultPath + NavigationImpl.SPECIAL_PATH);
        settings.setRealisticSignPath(defaultPath + NavigationImpl.SAR_PATH);
        settings.setEnhancedCityModelPath(defaultPath + NavigationImpl.TEMP_PATH);
        settings.setMotorwayJunctionPath(defaultPath + NavigationImpl.TEMP_PATH);
        settings.setTexturePath(defaultPath + NavigationImpl.TEMP_PATH);
        settings.setContext(navContext);
        settings.setLanguage("en-US");
        settings.setPriority(NavigationImpl.PRIORITY_LIMIT);
        settings.setTimeout(NavigationImpl.TIMEOUT_LIMIT);
        settings.setRetryCount(NavigationImpl.RETRY_LIMIT);
        settings.setCountry("USA");

        Display display = ((WindowManager) androidContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        settings.setScreenHeight(display.getHeight());
        settings.setScreenWidth(display.getWidth());
        // Resolution is the pixel count: a 1080 by 1920 display gives 2073600.
        settings.setScreenResolution(display.getHeight() * display.getWidth());
        settings.setStorage(new AndroidFileStorage(androidContext));
        this.session = NavSession.create(settings);
        this.session.start();
        this.engine.setSession(this.session);
    }

    /**
     * The fixes are copied under the lock so later changes to the slots cannot alter the request
     * once it is queued. Null slots stay null and buildRouteRequest skips them.
     */
    private void feedStartupFixes() {
        final ltk.sdk.GpsFix fixes[] = new ltk.sdk.GpsFix[2];
        synchronized (this) {
            for (int i = 0; i < fixes.length; ++i) {
                TimestampedPayload tsfix = startupFixes[i];
                if (tsfix != null) {
                    fixes[i] = tsfix.getPayload();
                }
            }
        }

        postToEngine(new Runnable() {
            @Override
            public void run() {
                // The engine is created lazily on the first start, on the engine queue.
                if (engine == null) {
                    createEngine();
                }
                engine.startSession(buildRouteRequest(fixes, routeOptions));
            }
        });
    }

    /**
     * True during a planned-route startup or while waiting for an accurate fix. createFeatureSet
     * and buildRouteRequest use it to pick startup features.
     */
    final boolean isStartupActive() {
        return planRouteStarted || startupDelayed;
    }

    final void notifySessionStart() {
        for (Iterator i = sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$34(NavigationImpl.this, l));
        }
    }

    final void notifySessionStop() {

        for (Iterator i = sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$12(NavigationImpl.this, l));
        }
    }

    final void notifySessionPause() {
        for (Iterator i = this.sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$37(NavigationImpl.this, l));
        }
    }

    final void notifySessionResume() {
        for (Iterator i = sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$34(NavigationImpl.this, l));
        }
    }

    /**
     * Lists only maneuvers within the trip's remaining distance, using the same filter as a fresh
     * route listing. Nothing is posted without an active route.
     */
    final void notifyUpcomingManeuvers() {
        if (activeRoute == null) {
            return;
        }
        double remainingDistance = activeRoute.getLocationInfo().getTripRemainingDistance();
        final ManeuverList upList = new RouteInformationImpl(activeRoute).getUpcomingManeuverList(remainingDistance);
        for (Iterator i = this.navigationUpdateListeners.iterator(); i.hasNext();) {
            final NavigationUpdateListener l = (NavigationUpdateListener) i.next();
            postToLooper(new NavigationImpl$16(NavigationImpl.this, l, upList));
        }
    }

    /**
     * Reads lastPosition when the runnable runs, not when it is posted, and starts from that
     * single fix.
     */
    private void postDeferredFeed() {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                engine.startSession(buildSingleRouteRequest(lastPosition, routeOptions));
            }
        });
    }

    /**
     * Clearing first means wrappers from an earlier result no longer resolve, so announce(style,
     * ri) and setActiveRoute do nothing for them. An empty vector gives an empty array and an
     * empty map.
     */
    final RouteInformation[] toRouteInformation(Vector route) {
        this.routeInformationMap.clear();
        RouteInformation[] rin = new RouteInformation[route.size()];
        for (int i = 0; i < rin.length; ++i) {
            RouteData data = (RouteData) route.elementAt(i);
            rin[i] = new RouteInformationImpl(data);
            this.routeInformationMap.put(rin[i], data);
        }
        return rin;
    }

    LaneInformationState updateLaneInformation(LaneInfo info) {
        // Only report a change when the lane information object differs
        LaneInformationState ret = LaneInformationState.SAME_LANE_INFORMATION;
        // Identity, not equality, decides the change. A new LaneInfo object with the same content
        // still notifies, and going from some info to null disables.
        LaneInfo currentLaneInfo = this.laneInformation != null ? this.laneInformation.getInternalObject() : null;
        if (currentLaneInfo != info) {
            if (info != null) {
                this.laneInformation = new LaneInformationImpl(info);
                ret = LaneInformationState.NOTIFY_LANE_INFORMATION;
            } else {
                this.laneInformation = null;
                ret = LaneInformationState.DISABLE_LANE_INFORMATION;
            }
        }
        return ret;
    }

    RoadSignState updateRoadSign(RouteLocationInfo locInfo) {
        // Only notify if the road sign has changed
        RoadSignState ret = RoadSignState.SAME;
        RoadSignData signData = null;
        if (locInfo.hasRoadSign()) {
            signData = locInfo.getRoadSign();
        }

        if (signData != null) {
            if ((this.roadSignInformation == null) || (!this.roadSignInformation.signInformation().equals(signData.getSignInformation()))) {
                ret = RoadSignState.NOTIFY;
                this.roadSignInformation = new RoadSignInformationImpl(signData.getSignInformation(), signData.getSignData(), signData.getSecondarySignInformation(), signData.getSecondarySignData());
            }
        } else if (this.roadSignInformation != null) {
            ret = RoadSignState.DISABLE;
            this.roadSignInformation = null;
        }
        return ret;
    }

    RouteRequest buildSingleRouteRequest(ltk.sdk.GpsFix position, RouteOptions routeOptionsPara) {
        return buildRouteRequest(new ltk.sdk.GpsFix[] { position }, routeOptionsPara);
    }

    /**
     * Transport mode 3 is passed as createFeatureSet's pedestrian flag and mode 2 as its bicycle
     * flag.
     */
    private RouteRequest buildRouteRequest(ltk.sdk.GpsFix[] positions, RouteOptions routeOptionsPara) {
        Feature features = createFeatureSet(routeOptionsPara.getTransportationMode() == 3,
                routeOptionsPara.getTransportationMode() == 2);

        if (startupDelayed) {
            features.setEnabled(Feature.DELAYED_STARTUP, true);
        }

        NavSettings settings = NavSettings.create();
        // Preferences are applied first, so the startup branch below can override their
        // full-guidance setting.
        applyPreferences(settings, routeOptionsPara);

        // A startup-only route is requested while startup is active and no route has been chosen.
        // Guidance extras are turned off even if createFeatureSet turned them on.
        if (this.isStartupActive() && !activeRouteSet) {
            features.setEnabled(Feature.STARTUP_ROUTE, true);

            // clear non-essential enhanced startup features
            features.setEnabled(Feature.OVERHEAD_SIGNS, false);
            features.setEnabled(Feature.SPEED_LIMITS, false);
            features.setEnabled(Feature.LANE_GUIDANCE, false);
            features.setEnabled(Feature.NATURAL_GUIDANCE, false);
            features.setEnabled(Feature.NATURAL_GUIDANCE_IMAGES, false);
            features.setEnabled(Feature.NATURAL_GUIDANCE_MEDIA, false);

            settings.setFullGuidanceEnabled(false);
        }

        // Non-null fixes are set in array order, so slot 1, being set last, becomes current. A
        // slot cleared at startup is skipped.
        TwoSlotCache offCache = new TwoSlotCache(settings.getStartupFixCount(), true);
        for (ltk.sdk.GpsFix posit : positions) {
            if (posit != null) {
                offCache.setCurrent(posit);
            }
        }
        RouteRequest req = new RouteRequest(offCache, (EventContainer) (this.place.getInternalObject()), (RouteParams) routeOptionsPara.getInternalObject(), features);

        if (this.poi != null && this.poi.getInternalObject() != null) {
            req.setPoi((SearchResult2) poi.getInternalObject());
        }
        req.setLanguage("en-US");
        // When the request has no origin, one is built from the later fix if present, else the
        // first. Example: after a fast startup slot 1 is null, so slot 0's coordinates are used.
        if (req.getOrigin() == null) {
            double orgLat;
            double orgLon;

            NavLocation loc = new NavLocation();
            if (positions.length > 1) {
                if (positions[1] != null) {
                    orgLat = positions[1].getLatitude();
                    orgLon = positions[1].getLongitude();
                } else {
                    orgLat = positions[0].getLatitude();
                    orgLon = positions[0].getLongitude();
                }
            } else {
                orgLat = positions[0].getLatitude();
                orgLon = positions[0].getLongitude();
            }
            loc.setLatitude(orgLat);
            loc.setLongitude(orgLon);
            req.setOrigin(new EventContainer("origin", loc));
        }
        // A non-empty context locale replaces the default language set above.
        if (this.context != null) {
            String locale = ((NBIContextImpl) this.context.getInternalObject()).getLocale();
            if (locale != null && locale.length() != 0) {
                req.setLanguage(locale);
            }
        }

        // Carries a planned route's start location into the request while the plan is pending.
        if (planRouteStarted && activeRoute != null && activeRoute.getStartLocation() != null) {
            req.setStartLocation(activeRoute.getStartLocation());
        }

        if (this.invocationContext != null) {
            InvocationContext2 ic2 = new InvocationContext2();
            ic2.setInputSource(this.invocationContext.getInputSource());
            ic2.setInvocationMethod(this.invocationContext.getInvocationMethod());
            ic2.setScreenId(this.invocationContext.getScreenId());
            ic2.setSourceModule("navigation");
            // The point is copied only when present and valid.
            if (this.invocationContext.getPoint() != null && this.invocationContext.getPoint().isValid()) {
                ic2.setPoint(new PointData(this.invocationContext.getPoint().getLatitude(),
                        this.invocationContext.getPoint().getLongitude()));
            }

            req.setInvocationContext(ic2);
        }
        return req;
    }

    /**
     * A null location gives null. Altitude is cut to an int (12.9 becomes 12), and accuracy
     * becomes the uncertainty magnitude that the startup checks compare with 50.
     */
    private static ltk.sdk.GpsFix toPosition(Location loc) {
        GpsFix pos = new GpsFix();
        if (loc != null && pos != null) {
            pos.setHeading(loc.getHeading());
            pos.setSpeed(loc.getHorizontalVelocity());
            pos.setTime(loc.getGpsTime());
            pos.setLatitude(loc.getLatitude());
            pos.setLongitude(loc.getLongitude());
            pos.setAltitude((int) loc.getAltitude());
            pos.setUncertaintyMagnitude(loc.getAccuracy());
        } else {
            pos = null;
        }
        return pos;
    }

    /**
     * A negative segment starts at 0, and a segment at or past the count returns null. Null
     * entries are skipped forward: with 5 maneuvers, segment 2, and entries 2 and 3 null, entry 4
     * is returned.
     */
    public static Maneuver findManeuverAt(RouteManeuvers rm, int segment) {
        Maneuver maneuver = null;
        int maneuverCount = rm.getManeuverCount();
        if (segment < rm.getManeuverCount()) {
            int index;
            if (segment < 0) {
                index = 0;
            } else {
                index = segment;
            }
            while (maneuver == null && index < maneuverCount) {
                maneuver = rm.getManeuver(index);
                ++index;
            }
        }
        return maneuver;
    }

    /**
     * One runnable per listener carries the same values.
     */
    final void notifyPositionUpdateListeners(final int segId, final double offset, final int heading, final Coordinates loc, final double speedLimit,
            final int matchedRoadID, final int matchedRoadFcn, final double speed, final int speedingAlert) {
        Logger.log(TAG + "Posting main loop event to notifyPositionUpdateListeners");
        for (Iterator i = positionUpdateListeners.iterator(); i.hasNext();) {
            final PositionUpdateListener l = (PositionUpdateListener) i.next();
            postToLooper(new NavigationImpl$67(NavigationImpl.this, l, segId, offset, heading, loc, speedLimit, matchedRoadID, matchedRoadFcn, speed, speedingAlert));
        }
    }

    /**
     * Passes arguments to the looper runnable in the same order as postNavigationUpdate, with
     * speed and heading ahead of the maneuver point.
     */
    final void notifyNavigationUpdateListeners(final int tripRemainingTime, final int tripRemainingDelay, final double tripRemainingDistance, final String currentRoadName, final String currentRoadNameSecondary, final String maneuverExitNumber, final String nextRoadName, final String nextRoadNameSecondary, final String maneuverType, final int maneuverRemainingTime, final int maneuverRemainingDelay, final double maneuverRemainingDistance, final Coordinates position, final Coordinates maneuverPoint, final double speed, final int heading, final TurnImageState turnImageState, final StackTurnImageState stackTurnImageState, final ManeuverList maneuvers) {
        Logger.log(TAG + "Posting main loop event to notifyNavigationUpdateListeners");
        for (Iterator i = this.navigationUpdateListeners.iterator(); i.hasNext();) {
            final NavigationUpdateListener l = (NavigationUpdateListener) i.next();
            postToLooper(new NavigationImpl$26(NavigationImpl.this, l, tripRemainingTime, tripRemainingDelay, tripRemainingDistance, currentRoadName, currentRoadNameSecondary, maneuverExitNumber, nextRoadName, nextRoadNameSecondary, maneuverType, maneuverRemainingTime, maneuverRemainingDelay, maneuverRemainingDistance, position, speed, heading, maneuverPoint, turnImageState, stackTurnImageState, maneuvers));
        }
    }

    final void notifyNavEventListeners(final int mask, final LaneInformationImpl laneInfo, final RoadSignInformation rsInfo, final SpeedLimitInformation speedLimitInfo,
            final SpecialRegionInformation specialRegionInfo, final TrafficEvent te, final TrafficInformation ti) {
        Logger.log(TAG + "Posting main loop event to notifyNavEventListeners");
        for (Iterator i = this.navEventListeners.iterator(); i.hasNext();) {
            final NavEventListener l = (NavEventListener) i.next();
            postToLooper(new NavigationImpl$61(NavigationImpl.this, l, mask, laneInfo, rsInfo, speedLimitInfo, specialRegionInfo, te, ti));
        }

        // The traffic runnable reads the trafficEvent and trafficInformation fields when it runs
        // on the looper, not the te and ti arguments. It calls each traffic listener's runnable
        // directly within this single post.
        postToLooper(new Runnable() {
            @Override
            public void run() {
                for (Iterator i = trafficListeners.iterator(); i.hasNext();) {
                    TrafficListener l = (TrafficListener) i.next();
                    new NavigationImpl$2(NavigationImpl.this, l, trafficEvent, trafficInformation).run();
                }
            }
        });
    }

    /**
     * Listeners receive the wrappers built by toRouteInformation, which are the keys later
     * accepted by setActiveRoute.
     */
    void notifyRouteCalculated(final int type, final RouteInformation[] routes) {
        for (Iterator i = sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$35(NavigationImpl.this, l, type, routes));
        }
    }

    void notifyError(final LTKException e) {
        for (Iterator i = sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$10(NavigationImpl.this, l, e));
        }
    }

    void notifySMMPosition(final Coordinates position, final double speed, final int headingAbsolute) {
        Logger.log(TAG + "Posting main loop event to notifySMMPositionListeners");
        for (Iterator i = this.navigationUpdateListeners.iterator(); i.hasNext();) {
            final NavigationUpdateListener l = (NavigationUpdateListener) i.next();
            postToLooper(new NavigationImpl$28(NavigationImpl.this, l, position, speed, headingAbsolute));
        }
    }

    void notifyAnnouncement(final AnnouncementInformation announcementInformation) {
        for (Iterator i = announcementListeners.iterator(); i.hasNext();) {
            final AnnouncementListener l = (AnnouncementListener) i.next();
            postToLooper(new NavigationImpl$54(NavigationImpl.this, l, announcementInformation));
        }
    }

    void notifyRoadSignListeners(final RoadSignInformation roadSignInfo, final RoadSignState roadSignState) {
        Logger.log(TAG + "Posting main loop event to notifyRoadSignListeners");
        for (Iterator i = this.roadSignListeners.iterator(); i.hasNext();) {
            final RoadSignListener l = (RoadSignListener) i.next();
            postToLooper(new NavigationImpl$64(NavigationImpl.this, l, roadSignState, roadSignInfo));
        }

    }

    /**
     * Replays the current lane state to one listener, used right after it registers: the cached
     * info if any, otherwise a disable.
     */
    void notifyLaneGuidanceListener(LaneGuidanceListener l) {
        if (this.laneInformation != null) {
            this.postLaneGuidance(l, this.laneInformation, LaneInformationState.NOTIFY_LANE_INFORMATION);
        } else {
            this.postLaneGuidance(l, null, LaneInformationState.DISABLE_LANE_INFORMATION);
        }
    }

    private void postLaneGuidance(final LaneGuidanceListener l, final LaneInformationImpl laneInfo, final LaneInformationState laneInformationState) {
        this.postToLooper(new NavigationImpl$27(NavigationImpl.this, l, laneInformationState, laneInfo));
    }

    private void postNavigationUpdate(final NavigationUpdateListener l, final int tripRemainingTime, final int tripRemainingDelay, final double tripRemainingDistance, final String currentRoadName, final String currentRoadNameSecondary, final String maneuverExitNumber, final String nextRoadName, final String nextRoadNameSecondary, final String maneuverType, final int maneuverRemainingTime, final int maneuverRemainingDelay, final double maneuverRemainingDistance, final Coordinates position, final Coordinates maneuverPoint, final double speed, final int heading, final TurnImageState turnImageState, final StackTurnImageState stackTurnImageState, final ManeuverList maneuvers) {
        this.postToLooper(new NavigationImpl$26(NavigationImpl.this, l, tripRemainingTime, tripRemainingDelay, tripRemainingDistance, currentRoadName, currentRoadNameSecondary, maneuverExitNumber, nextRoadName, nextRoadNameSecondary, maneuverType, maneuverRemainingTime, maneuverRemainingDelay, maneuverRemainingDistance, position, speed, heading, maneuverPoint, turnImageState, stackTurnImageState, maneuvers));
    }

    void notifyRoadSignListener(RoadSignListener l) {
        if (this.roadSignInformation != null) {
            this.postRoadSign(l, this.roadSignInformation, RoadSignState.NOTIFY);
        } else {
            this.postRoadSign(l, null, RoadSignState.DISABLE);
        }
    }

    private void postRoadSign(final RoadSignListener l, final RoadSignInformation roadSignInfo, final RoadSignState roadSignState) {
        this.postToLooper(new NavigationImpl$64(NavigationImpl.this, l, roadSignState, roadSignInfo));
    }

    /**
     * Nothing is sent without an active route. The location info is read now and handed to the
     * looper runnable.
     */
    void notifySessionState(final SessionListener l) {
        if (activeRoute == null || l == null) {
            return;
        }

        final RouteLocationInfo cLI =  activeRoute.getLocationInfo();
        postToLooper(new NavigationImpl$31(NavigationImpl.this, l, cLI));

    }

    /**
     * Replays the cached speed limit to a newly added listener, or a disable when none is cached.
     */
    void notifySpeedLimitListener(SpeedLimitListener l) {
        if (this.speedLimitInformation != null) {
            this.postSpeedLimit(l, this.speedLimitInformation, SpeedLimitInformationState.NOTIFY_LIMIT_INFORMATION);
        } else {
            this.postSpeedLimit(l, null, SpeedLimitInformationState.DISABLE_LIMIT_INFORMATION);
        }
    }

    private void postSpeedLimit(final SpeedLimitListener l, final SpeedLimitInformationImpl speedLimitInfo, final SpeedLimitInformationState speedLimitInformationState) {
        this.postToLooper(new NavigationImpl$69(NavigationImpl.this, l, speedLimitInformationState, speedLimitInfo));
    }

    /**
     * Replays the current traffic fields, which may be null, to a new listener.
     */
    void notifyTrafficListener(final TrafficListener l) {
        this.postTraffic(l, this.trafficEvent, this.trafficInformation);
    }

    private void postTraffic(final TrafficListener l, final TrafficEvent event, final TrafficInformation trafficInformation) {
        this.postToLooper(new NavigationImpl$2(NavigationImpl.this, l, event, trafficInformation));
    }

    /**
     * Unlike lane and speed limit listeners, special region listeners get no replay when added;
     * they hear only of later changes from here.
     */
    void postSpecialRegion(final SpecialRegionInformationImpl specialRegionInformation, final SpecialRegionInformationState specialRegionState) {
        Logger.log(TAG + "Posting main loop event to notifySpecialRegionListeners");
        for (Iterator i = this.specialRegionListeners.iterator(); i.hasNext();) {
            final SpecialRegionListener l = (SpecialRegionListener) i.next();
            this.postToLooper(new NavigationImpl$68(NavigationImpl.this, l, specialRegionState, specialRegionInformation));
        }
    }

    void notifyLaneGuidanceListeners(final LaneInformationImpl laneInformation, final LaneInformationState laneState) {
        Logger.log(TAG + "Posting main loop event to notifyLaneGuidanceListeners");
        for (Iterator i = this.laneGuidanceListeners.iterator(); i.hasNext();) {
            final LaneGuidanceListener l = (LaneGuidanceListener) i.next();
            this.postToLooper(new NavigationImpl$27(NavigationImpl.this, l, laneState, laneInformation));
        }
    }

    void notifySpeedLimitListeners(final SpeedLimitInformationImpl speedLimitInformation, final SpeedLimitInformationState speedLimitState) {
        Logger.log(TAG + "Posting main loop event to notifySpeedLimitListeners");
        for (Iterator i = this.speedLimitListeners.iterator(); i.hasNext();) {
            final SpeedLimitListener l = (SpeedLimitListener) i.next();
            this.postToLooper(new NavigationImpl$69(NavigationImpl.this, l, speedLimitState, speedLimitInformation));
        }
    }

    /**
     * Wraps the one listener in a list to reuse the snapshot built by postToLooper(List).
     */
    void notifyManeuverListener(ManeuverUpdateListener l) {
        List<ManeuverUpdateListener> list = new ArrayList<ManeuverUpdateListener>();
        list.add(l);
        this.postToLooper(list);
    }

    private void postManeuverUpdate(final ManeuverUpdateListener l, final String nextStreetName, final String secondNextStreetName, final String ot, final String ttaTurnImage, final Coordinates maneuverPoint, final String interString, final String interstateID, final String interStringNextStreet, final String stackedTTATurn, final ManeuverList upcomingManeuverList) {
        Logger.log(TAG + "Posting main loop event to notifyManeuverUpdateListener");
        this.postToLooper(new NavigationImpl$62(NavigationImpl.this, l, nextStreetName, secondNextStreetName, ot, ttaTurnImage, maneuverPoint, interString, interstateID, interStringNextStreet, stackedTTATurn, upcomingManeuverList));
    }

    void notifyManeuverListeners(List maneuverUpdateListeners, final String nextStreetName, final String secondNextStreetName, final String ot, final String ttaTurnImage, final Coordinates maneuverPoint, final String interString, final String interstateID, final String interStringNextStreet, final String stackedTTATurn, final ManeuverList upcomingManeuverList) {
        Logger.log(TAG + "Posting main loop event to notifyManeuverUpdateListeners");

        for (Iterator i = maneuverUpdateListeners.iterator(); i.hasNext();) {
            final ManeuverUpdateListener l = (ManeuverUpdateListener) i.next();
            Logger.log(TAG + "Posting main loop event to notifyManeuverUpdateListener");
            this.postToLooper(new NavigationImpl$62(NavigationImpl.this, l, nextStreetName, secondNextStreetName, ot, ttaTurnImage, maneuverPoint, interString, interstateID, interStringNextStreet, stackedTTATurn, upcomingManeuverList));
        }
    }

    /**
     * Config and distance resources are loaded by the pedestrian flag before preference values are
     * applied on top.
     */
    void applyPreferences(NavSettings navSetting, RouteOptions rop) {
        NavSettingsConfigurator.configure(navSetting, ResourceLoader.loadNavConfig(context, rop.isPedestrian(), ResSource.navres), ResourceLoader.loadDistance(context, ResSource.navres));

        navSetting.setSupportedPhoneticsFormats(preferences.getSupportedPhoneticsFormats());
        navSetting.setNavTrafficFor(preferences.getNavTrafficFor());
        navSetting.setPedestrian(rop.isPedestrian());
        navSetting.setFullGuidanceEnabled(true);
        navSetting.setRecalcCriteria(preferences.getRecalcCriteria());
        navSetting.setOffRouteIgnoreCount(preferences.getOffRouteIgnoreCount());
        navSetting.setExtrapolationEnabled(false);
        navSetting.setSpeedLimitSignEnabled(preferences.isSpeedLimitSignEnabled());
        navSetting.setSpeedingDisplayAlertEnabled(preferences.isSpeedingDisplayAlertEnabled());
        navSetting.setSpeedingWarningLevel(preferences.getSpeedingWarningLevel());
        navSetting.setSpeedLimitAlertEnabled(preferences.isSpeedLimitAlertEnabled());
        navSetting.setSchoolDayValue(0);
        navSetting.setSchoolZoneAlertEnabled(preferences.isSchoolZoneAlertEnabled());
        navSetting.setSchoolPeriodValue(0);
        navSetting.setPositionUpdateRate(preferences.getPositionUpdateRate());
        // METRIC turns metric on. NON_METRIC turns both metric and yard units off. Any other
        // value, null included, selects imperial yards.
        if (preferences.getMeasurement() == LTKContext.Measurement.METRIC) {
            navSetting.setMetricUnits(true);
            navSetting.setImperialYardUnits(false);
        } else if (preferences.getMeasurement() == LTKContext.Measurement.NON_METRIC) {
            navSetting.setMetricUnits(false);
            navSetting.setImperialYardUnits(false);
        } else {
            navSetting.setMetricUnits(false);
            navSetting.setImperialYardUnits(true);
        }
        navSetting.setGuidanceEnabled(true);
        navSetting.setExtrapolationEnabled(false);
        navSetting.setAvailableLocales(((NBIContextImpl) this.context.getInternalObject()).getAvailableLocales());
        navSetting.setTrafficAnnouncementsEnabled(preferences.isTrafficAnnouncementsEnabled());
        navSetting.setMinSpeedExtrapolationThreshold(preferences.getMinSpeedExtrapolationThreshold());
        navSetting.setSpeedThresholdForGpsHeading(preferences.getSpeedThresholdForGpsHeading());
        navSetting.setExtrapolateToNextManeuver(preferences.getExtrapolateToNextManeuver());
        navSetting.setSchoolZoneDistance(-1);
    }

    /**
     * The limit info compares by identity, so a new object with the same limit notifies again.
     * When no limit is present, a cached limit is dropped and the listeners told to disable.
     */
    SpeedLimitInformationState checkSpeedLimit(RouteLocationInfo locInfo) {
        SpeedLimitInformationState ret = SpeedLimitInformationState.SAME_LIMIT_INFORMATION;
        SpeedLimitInformationImpl currentSpeedLimitInformation = this.speedLimitInformation != null ? this.speedLimitInformation : null;
        if (locInfo.hasSpeedLimit() && (locInfo.getSpeedLimitInfo() != null)) {
            if ((currentSpeedLimitInformation == null) || (currentSpeedLimitInformation.getLimitInfo() != locInfo.getSpeedLimitInfo())) {
                this.speedLimitInformation = new SpeedLimitInformationImpl(locInfo);
                ret = SpeedLimitInformationState.NOTIFY_LIMIT_INFORMATION;
            }
        } else {
            if (this.speedLimitInformation != null) {
                this.speedLimitInformation = null;
                ret = SpeedLimitInformationState.DISABLE_LIMIT_INFORMATION;
                if (NbiConfig.flagSG){
                    if (locInfo != null) {
                        DecimalFormat df = new DecimalFormat();
                        df.setMaximumFractionDigits(3);
                        Log2.logMessage("DISABLE_LIMIT_INFORMATION");
                        Log2.logMessage("current street: " + locInfo.getCurrentStreet());
                        Log2.logMessage("lat: " + df.format(locInfo.getLatitude()) +
                                " lon: " + df.format(locInfo.getLongitude()));
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Replays the current state to a newly added listener. The upcoming maneuver's total delay is
     * sent as both the trip and the maneuver delay, and its exit number as the exit. Remaining
     * time and distance are cut to ints, so 1234.7 becomes 1234.
     */
    void notifyNavigationUpdateListener(NavigationUpdateListener l) {
        if (activeRoute == null) {
            return;
        }

        RouteLocationInfo locInfo = activeRoute.getLocationInfo();

        int timeRemaining = (int) locInfo.getTripRemainingTime();
        int distanceRemaining = (int) locInfo.getTripRemainingDistance();
        double nextManeuverDistance = locInfo.getNextManeuverDistance();
        String nextStreetName = locInfo.getCurrentStreet();
        String secondNextStreetName = locInfo.getNextStreet();
        String OTArrowDirection = null;
        String interString = locInfo.getDestinationStreet();
        String interstateID = locInfo.getDestinationCity();
        if (interString == null || interString.equals("")) {
            interString = this.formatPlaceLocation();

        }

        int tollCost = 0;
        Coordinates exitPosition = new Coordinates();
        if (locInfo.getUpcomingManeuver() != null) {
            if (locInfo.getUpcomingManeuver().getExit() != null) {
                OTArrowDirection = locInfo.getUpcomingManeuver().getExit().getExitNumber();
            }
            tollCost = (int) locInfo.getUpcomingManeuver().getTotalDelay();
            LatLonPoint upcomingPoint = locInfo.getUpcomingManeuver().getManeuverPoint();
            if (upcomingPoint != null) {
                exitPosition = new Coordinates(upcomingPoint.latitude, upcomingPoint.longitude);
            }
        } else if (locInfo.getDestination() != null) {
            interString = locInfo.getDestination().getStreet();

        }

        String sj = locInfo.getManeuverCommand();

        int tollTime = (int) locInfo.getTollTime();
        double TollDistance = locInfo.getTollDistance();

        // NOTIFY is a single enum constant, so setting imageTTF changes the field every holder of
        // NOTIFY sees.
        TurnImageState ti = TurnImageState.NOTIFY;
        ti.imageTTF = locInfo.getTurnImageTTF();
        StackTurnImageState sti = StackTurnImageState.NOTIFY;
        sti.stackImageTTF = locInfo.getStackTurnImageTTF();

        Coordinates position = new Coordinates(locInfo.getProjectedLatitude(), locInfo.getProjectedLongitude());

        double speed = locInfo.getSpeed();
        double projectedHeading = locInfo.getHeading();
        // A heading of -999 from the location info is replaced by the GPS fix's heading.
        projectedHeading = (projectedHeading == -999) ? locInfo.getGpsPosition().getHeading() : projectedHeading;

        final RouteInformation routeInformation = new RouteInformationImpl(this.activeRoute);
        ManeuverList upcomingManeuvers;
        // On route, only the maneuvers still ahead (by the remaining distance) are listed. Off route, the
        // whole list is sent.
        if (locInfo.isOnRoute()) {
            upcomingManeuvers = routeInformation.getUpcomingManeuverList(distanceRemaining);
        } else {
            upcomingManeuvers = routeInformation.getManeuverList();
        }

        this.postNavigationUpdate(l, timeRemaining, tollCost, distanceRemaining, nextStreetName, null, OTArrowDirection, secondNextStreetName, null, sj, (int) locInfo.getNextManeuverTime(), tollCost, nextManeuverDistance, position, exitPosition, speed, (int) projectedHeading, ti, sti, upcomingManeuvers);
    }

    /**
     * Engine and session calls, and most listener-list changes, go through this queue, so they run
     * in the order they were posted.
     */
    void postToEngine(Runnable runnable) {
        navContext.post(runnable);
    }

    /**
     * At most one change is reported per call. Example with tracked [A]: incoming [A, B] adds B
     * and notifies, and a repeat of [A, B] stays SAME. Incoming [B] then finds A missing, removes
     * it and disables. A first call with [A, B] tracks only A, and B follows on the next call.
     */
    SpecialRegionInformationState updateSpecialRegion(RouteLocationInfo locInfo) {
        SpecialRegionInformationState ret = SpecialRegionInformationState.SAME_SPECIAL_INFORMATION;
        ItemCollection3 items = locInfo.getSpecialRegions();

        if (locInfo.hasSpecialRegions() && (items != null) && (items.getItems().size() > 0)) {
            if (specialRegions.size() != 0) {
                RoadRestriction item = null;

                for (int i = 0; i < items.getItems().size(); ++i) {
                    item = (RoadRestriction) items.getItems().get(i);
                    if (!specialRegions.contains(item)) {
                        specialRegionInformation = new SpecialRegionInformationImpl(item);
                        specialRegions.add(item);
                        return SpecialRegionInformationState.NOTIFY_SPECIAL_INFORMATION;
                    }
                }

                for (int i = 0; i < specialRegions.size(); ++i) {
                    item = (RoadRestriction) specialRegions.get(i);
                    if (!items.containsItem(item)) {
                        specialRegionInformation = new SpecialRegionInformationImpl(item);
                        specialRegions.remove(i);
                        return SpecialRegionInformationState.DISABLE_SPECIAL_INFORMATION;
                    }
                }

            } else {
                RoadRestriction item = (RoadRestriction) items.getItems().get(0);
                specialRegionInformation = new SpecialRegionInformationImpl(item);
                specialRegions.add(item);
                ret = SpecialRegionInformationState.NOTIFY_SPECIAL_INFORMATION;
            }

        } else {
            // With no regions reported now, tracked regions are released one per call, from the
            // front.
            if (specialRegions.size() > 0) {
                RoadRestriction item = (RoadRestriction) specialRegions.get(0);
                specialRegionInformation = new SpecialRegionInformationImpl(item);
                specialRegions.remove(0);
                ret = SpecialRegionInformationState.DISABLE_SPECIAL_INFORMATION;
            }
        }

        return ret;
    }

    /**
     * Uses the context's looper when it has one, otherwise the process-wide main loop poster.
     */
    void postToLooper(Runnable runnable) {
        LTKLooper looper = ((NBIContextImpl) this.context.getInternalObject()).getLooper();
        if (looper != null) {
            looper.post(runnable);
        } else {
            // using static version.
            MainLoopPosting.getInstance().post(runnable);
        }
    }

    /**
     * Builds one maneuver snapshot from the active route and sends it to each listener in the
     * list. The turn image names are the cached fields, not freshly read ones.
     */
    void postToLooper(List maneuverUpdateListeners) {
        if (activeRoute == null || maneuverUpdateListeners == null || maneuverUpdateListeners.isEmpty()) {
            return;
        }
        RouteLocationInfo locInfo = activeRoute.getLocationInfo();
        double nextManeuverDistance = locInfo.getNextManeuverDistance();
        String nextStreetName = locInfo.getCurrentStreet();
        String secondNextStreetName = locInfo.getNextStreet();
        String OTArrowDirection = null;

        String interString = locInfo.getDestinationStreet();
        String interstateID = locInfo.getDestinationCity();
        Coordinates maneuverPoint = new Coordinates();
        if (locInfo.getUpcomingManeuver() != null) {
            if (locInfo.getUpcomingManeuver().getExit() != null) {
                OTArrowDirection = locInfo.getUpcomingManeuver().getExit().getExitNumber();
            }
            LatLonPoint upcomingPoint = locInfo.getUpcomingManeuver().getManeuverPoint();
            if (upcomingPoint != null) {
                maneuverPoint = new Coordinates(upcomingPoint.latitude, upcomingPoint.longitude);
            }
        }
        String sj = locInfo.getManeuverCommand();

        double projectedHeading = locInfo.getHeading();
        projectedHeading = (projectedHeading == -999) ? locInfo.getGpsPosition().getHeading() : projectedHeading;
        final RouteInformation routeInformation = new RouteInformationImpl(this.activeRoute);
        ManeuverList upcomingManeuvers = routeInformation.getUpcomingManeuverList(locInfo.getTripRemainingDistance());

        this.notifyManeuverListeners(maneuverUpdateListeners, nextStreetName, secondNextStreetName, OTArrowDirection, turnImageName, maneuverPoint, sj, interString, interstateID, stackTurnImageName, upcomingManeuvers);
    }

    /**
     * NOTIFY when the name changes, including to or from null; equal names or two nulls give SAME.
     * Example: "a" to null notifies with stackImageTTF null.
     */
    final StackTurnImageState updateStackTurnImage(String stackTurnImageName) {
        StackTurnImageState ret = StackTurnImageState.SAME;
        if ((stackTurnImageName != null && !stackTurnImageName.equals(this.stackTurnImageName)) || (stackTurnImageName == null && this.stackTurnImageName != null)) {
            ret = StackTurnImageState.NOTIFY;
            this.stackTurnImageName = stackTurnImageName;
            ret.stackImageTTF = stackTurnImageName;
        }
        return ret;
    }

    /**
     * Same rule as updateStackTurnImage, for the main turn image.
     */
    final TurnImageState updateTurnImage(String turnImageName) {
        TurnImageState ret = TurnImageState.SAME;
        if ((turnImageName != null && !turnImageName.equals(this.turnImageName)) || (turnImageName == null && this.turnImageName != null)) {
            ret = TurnImageState.NOTIFY;
            this.turnImageName = turnImageName;
            ret.imageTTF = turnImageName;
        }
        return ret;
    }

    final void createEngine() {
        NBIContextImpl internalContext = (NBIContextImpl) this.context.getInternalObject();
        NavSettings settings = NavSettings.create();
        applyPreferences(settings, routeOptions);
        boolean enableDownloadableAudio = preferences.getDownloadableAudioEnabled();
        // Resources load with the context locale and pronunciation style. Bundled audio is chosen
        // when downloadable audio is off.
        this.engine = NavEngine.create(((NBIContextImpl) this.context.getInternalObject()).getNBContext(), settings,
                ResourceLoader.loadAllResources(context, internalContext.getLocale(), routeOptions.getPronunStyle(), ResSource.navres, !enableDownloadableAudio),
                new NavEngine.RouteCallback() {

                    public void onRouteReceived(int type, Vector routes) {
                        // Every route result rebuilds the wrapper map before listeners see the
                        // routes.
                        notifyRouteCalculated(type, toRouteInformation(routes));
                    }

                    public void onRouteError(int code) {
                        notifyError(new LTKException(new NBException(code)));
                    }

                },
                new NavEngine.AnnouncementCallback() {

                    public void onAnnouncement(AnnouncementInformation information) {
                        notifyAnnouncement(information);
                    }

                },
                new NavEngine.SessionCallback() {

                    public void onSessionStarted() {
                        notifySessionStart();
                    }

                    public void onSessionStopped() {
                        notifySessionStop();
                    }

                });
        this.engine.setListener(new NavEngine.LocationInfoListener() {

            public void onLocationInfo(RouteLocationInfo info) {
                // Each location report is checked for road sign, speed limit and special region
                // changes in that order. Only non-SAME results are posted.
                RoadSignState roadSignState = updateRoadSign(info);
                if (roadSignState != RoadSignState.SAME) {
                    notifyRoadSignListeners(roadSignInformation, roadSignState);
                }
                SpeedLimitInformationState speedLimitState = checkSpeedLimit(info);
                if (speedLimitState != SpeedLimitInformationState.SAME_LIMIT_INFORMATION) {
                    notifySpeedLimitListeners(speedLimitInformation, speedLimitState);
                }
                SpecialRegionInformationState specialRegionState = updateSpecialRegion(info);
                if (specialRegionState != SpecialRegionInformationState.SAME_SPECIAL_INFORMATION) {
                    postSpecialRegion(specialRegionInformation, specialRegionState);
                }
            }

        });

        this.engine.setNavEventSink(new NavigationImpl$8(this));
        this.engine.setRouteListener(new NavigationImpl$7(this));
        this.engine.setTrafficCallback(new NavigationImpl$1(this));
        // Called last because it attaches the new session to the engine assigned above.
        this.initEngine();

    }

    final void notifySessionCode(final int code) {
        for (Iterator i = this.sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$11(NavigationImpl.this, l, code));
        }
    }

    final void notifySessionStatus(final int status) {
        for (Iterator i = this.sessionListeners.iterator(); i.hasNext();) {
            final SessionListener l = (SessionListener) i.next();
            postToLooper(new NavigationImpl$13(NavigationImpl.this, l, status));
            // status 1 is a recalculation of the route being driven
            if (status == 1) {
                postToLooper(new NavigationImpl$14(NavigationImpl.this, l));
            }
        }

    }

    /**
     * Builds the base feature set from the transport flags and preferences. buildRouteRequest may
     * still switch some features off, or STARTUP_ROUTE on, afterwards.
     */
    final Feature createFeatureSet(boolean isPedestrian, boolean isBicycle) {
        Feature feature = new Feature();

        // basic enabled features
        feature.setEnabled(Feature.MANEUVERS, true);
        feature.setEnabled(Feature.TURN_IMAGES, true);
        feature.setEnabled(Feature.STACKED_TURN_IMAGES, true);
        feature.setEnabled(Feature.MANEUVER_DETAILS, true);
        feature.setEnabled(Feature.UPCOMING_MANEUVERS, true);
        feature.setEnabled(Feature.MANEUVER_HINTS, true);
        feature.setEnabled(Feature.MANEUVER_GUIDANCE_POINTS, true);
        feature.setEnabled(Feature.ROUTE_GEOMETRY, true);
        feature.setEnabled(Feature.ALTERNATE_GUIDANCE, false);
        feature.setEnabled(Feature.FINAL_PASS, true);
        feature.setEnabled(Feature.EXIT_NUMBERS, false);

        feature.setEnabled(Feature.MILE_MARKERS, true);
        feature.setEnabled(Feature.POWER_SEARCH, false);
        feature.setEnabled(Feature.POI_SEARCH, false);
        feature.setEnabled(Feature.FUEL_SEARCH, false);

        feature.setEnabled(Feature.PHONETICS, true);
        feature.setEnabled(Feature.SERVER_GUIDANCE, true);

        // Enhanced startup is requested only while startup is active and no route exists.
        // STARTUP_ROUTE_REUSE below covers the case where a route exists.
        if (this.isStartupActive() && activeRoute == null) {
            feature.setEnabled(Feature.ENHANCED_STARTUP, true);
        } else {
            feature.setEnabled(Feature.ENHANCED_STARTUP, false);
        }
        if (!isPedestrian && !isBicycle) {
            feature.setEnabled(Feature.REALTIME_ETA, true);
        }
        if (!isPedestrian) {
            feature.setEnabled(Feature.TRAFFIC, true);
            // Any non-pedestrian mode clears STARTUP_ROUTE here. buildRouteRequest sets it again
            // for a startup-only request, after this method has run.
            feature.setEnabled(Feature.STARTUP_ROUTE, false);
        }
        // feature that works only for driving.
        if (preferences.isOverheadSignEnabled() && !isPedestrian && !isBicycle) {
            feature.setEnabled(Feature.OVERHEAD_SIGNS, true);
        }

        feature.setEnabled(Feature.ENHANCED_CITY_MODEL, true);

        feature.setEnabled(Feature.TUNNEL_MANEUVERS, preferences.isTunnelManeuversEnabled());

        if ((preferences.isSpeedLimitAlertEnabled() || preferences.isSchoolZoneAlertEnabled() || preferences.isSpeedLimitSignEnabled()) && (!isPedestrian)) {
            feature.setEnabled(Feature.SPEED_LIMITS, true);
        }

        if (DevToolsOptions.getDevToolsOptions().isCompleteRouteEnabled()) {
            feature.setEnabled(Feature.COMPLETE_ROUTE, true);
        }

        if (preferences.isNaturalGuidanceEnabled() && !isPedestrian) {
            feature.setEnabled(Feature.NATURAL_GUIDANCE, true);
            feature.setEnabled(Feature.NATURAL_GUIDANCE_IMAGES, true);
            feature.setEnabled(Feature.NATURAL_GUIDANCE_MEDIA, true);
        }

        if (preferences.isLaneGuidanceEnabled() && !isPedestrian && !isBicycle) {
            feature.setEnabled(Feature.LANE_GUIDANCE, true);
        }

        if (preferences.isBridgeManeuversEnabled()) {
            feature.setEnabled(Feature.BRIDGE_MANEUVERS, true);
        }

        if (!preferences.getDownloadableAudioEnabled()) {
            feature.setEnabled(Feature.BUNDLED_AUDIO, true);
        }

        if (preferences.isMultipleRoutesEnabled()) {
            feature.setEnabled(Feature.MULTIPLE_ROUTES, true);
        }

        if (preferences.isCheckUnsupportedCountries()) {
            feature.setEnabled(Feature.UNSUPPORTED_COUNTRY_CHECK, true);
        }

        if (this.isStartupActive() && activeRoute != null) {
            feature.setEnabled(Feature.STARTUP_ROUTE_REUSE, true);
        }

        return feature;
    }

    /**
     * Feeds the captured fix, not the lastPosition that is logged.
     */
    final void feedSession(final ltk.sdk.GpsFix pos) {
        Logger.log(TAG + "feedSession:" + lastPosition);
        postToEngine(new Runnable() {
            @Override
            public void run() {
                session.updatePosition(pos);
            }
        });
    }

    /**
     * Example with a heading speed threshold of 5: a fix at speed 8 with 20 uncertainty is fast,
     * and the same fix with 60 uncertainty is not. With enhanced startup off, every fix is fast.
     * Null preferences give false.
     */
    private boolean isFastStartup(ltk.sdk.GpsFix mylocator) {
        return (preferences != null && !preferences.isEnhancedStartup())
                || (preferences != null && mylocator.getSpeed() >= preferences.getSpeedThresholdForGpsHeading() && mylocator.getUncertaintyMagnitude() < STARTUP_MAX_ACCURACY);
    }

    /**
     * Only the uncertainty is checked; speed plays no part.
     */
    private boolean isStationary(ltk.sdk.GpsFix mylocator) {
        return (preferences != null && mylocator.getUncertaintyMagnitude() < STARTUP_MAX_ACCURACY);
    }

    /**
     * No duplicate check, so adding the same listener twice makes it hear each announcement twice.
     */
    @Override
    public void addAnnouncementListener(final AnnouncementListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.announcementListeners.add(l);

            }
        });
    }

    /**
     * Added directly on the caller's thread with a duplicate check, while removal is posted to the
     * engine queue.
     */
    @Override
    public void addEnhancedStartupListener(EnhancedStartupListener l) {
        if (!this.enhancedStartupListeners.contains(l)) {
            this.enhancedStartupListeners.add(l);
        } else {
            Logger.log("This SessionListener instance is already registed!");
        }
    }

    /**
     * Added on the engine queue, then told the current lane state at once.
     */
    @Override
    public void addLaneGuidanceListener(final LaneGuidanceListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.laneGuidanceListeners.add(l);
                notifyLaneGuidanceListener(l);

            }
        });
    }

    /**
     * The new listener gets an immediate maneuver snapshot when an active route exists.
     */
    @Override
    public void addManeuverUpdateListener(final ManeuverUpdateListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.maneuverUpdateListeners.add(l);
                notifyManeuverListener(l);

            }
        });
    }

    @Override
    public void addNavEventListener(final NavEventListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.navEventListeners.add(l);
            }
        });
    }

    @Override
    public void addNavigationUpdateListener(final NavigationUpdateListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.navigationUpdateListeners.add(l);
                notifyNavigationUpdateListener(l);

            }
        });
    }

    @Override
    public void addPositionUpdateListener(final PositionUpdateListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.positionUpdateListeners.add(l);
            }
        });
    }

    @Override
    public void addRoadSignListener(final RoadSignListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.roadSignListeners.add(l);
                notifyRoadSignListener(l);
            }
        });
    }

    /**
     * Duplicates are refused on the engine queue. A new listener is told the session state when an
     * active route exists.
     */
    @Override
    public void addSessionListener(final SessionListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                if (!sessionListeners.contains(l)) {
                    sessionListeners.add(l);
                    notifySessionState(l);
                } else {
                    Logger.log("This SessionListener instance is already registed! Please using another!");
                }
            }
        });
    }

    @Override
    public void addSpecialRegionListener(final SpecialRegionListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.specialRegionListeners.add(l);
            }
        });
    }

    @Override
    public void addSpeedLimitListener(final SpeedLimitListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.speedLimitListeners.add(l);
                notifySpeedLimitListener(l);
            }
        });

    }

    @Override
    public void addTrafficListener(final TrafficListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.trafficListeners.add(l);
                notifyTrafficListener(l);
            }
        });
    }

    @Override
    public void announce() {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    engine.announce();
                }
            }
        });
    }

    @Override
    public void announce(final int style) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    engine.announce(style);
                }
            }
        });

    }

    /**
     * A wrapper from an older route result is no longer in the map, so nothing is announced.
     */
    @Override
    public void announce(final int style, final RouteInformation ri) {
        postToEngine(new Runnable() {

            @Override
            public void run() {
                RouteData route = routeInformationMap != null ? (RouteData) routeInformationMap.get(ri) : null;
                if (engine != null && route != null) {
                    engine.announce(style, route);
                }
            }
        });
    }

    @Override
    public void cancelDetour() {
        postToEngine(new Runnable() {

            @Override
            public void run() {
                if (engine != null) {
                    engine.cancelDetour();
                }
            }
        });

    }

    @Override
    public void doDetour() {
        this.doDetour(null);
    }

    /**
     * Null options pass null route params to the engine.
     */
    @Override
    public void doDetour(final RouteOptions options) {

        postToEngine(new Runnable() {
            @Override
            public void run() {
                engine.doDetour(options != null ? ((RouteParams) options.getInternalObject()) : null);
            }
        });
    }

    /**
     * Built on the caller's thread from the active route's raw events; returns an empty list when
     * there is no route or no traffic data.
     */
    @Override
    public List getTrafficEvents() {
        List trafficEvents = new ArrayList();
        if (activeRoute != null && activeRoute.getTrafficData() != null) {
            RawTrafficEvent[] rawEvents = activeRoute.getTrafficData().getRawEvents();
            for (int i = 0, length = rawEvents.length; i < length; i++) {
                TrafficEvent traffic = new TrafficEvent(rawEvents[i]);
                trafficEvents.add(traffic);
            }
        }

        return trafficEvents;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * paused is set only after the queued pause runs, so fixes arriving before then are still
     * handled.
     */
    @Override
    public void pauseSession() {
        Logger.log(TAG + "pauseSession");
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.pauseSession();
                    paused = true;
                }
            }
        });
    }

    @Override
    public void recalculate() {
        this.recalculate(null);
    }

    /**
     * Null options pass null route params, as in doDetour.
     */
    @Override
    public void recalculate(final RouteOptions options) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                engine.recalculate(options != null ? ((RouteParams) options.getInternalObject()) : null);
            }
        });
    }

    @Override
    public void removeAnnouncementListener(final AnnouncementListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.announcementListeners.remove(l);

            }
        });

    }

    @Override
    public void removeEnhancedStartupListener(final EnhancedStartupListener l) {
        this.postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.enhancedStartupListeners.remove(l);
            }
        });
    }

    @Override
    public void removeLaneGuidanceListener(final LaneGuidanceListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.laneGuidanceListeners.remove(l);
            }
        });
    }

    @Override
    public void removeManeuverUpdateListener(final ManeuverUpdateListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.maneuverUpdateListeners.remove(l);
            }
        });
    }

    @Override
    public void removeNavEventListener(final NavEventListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.navEventListeners.remove(l);
            }
        });
    }

    @Override
    public void removeNavigationUpdateListener(final NavigationUpdateListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.navigationUpdateListeners.remove(l);
            }
        });
    }

    @Override
    public void removePositionUpdateListener(final PositionUpdateListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.positionUpdateListeners.remove(l);
            }
        });
    }

    @Override
    public void removeRoadSignListener(final RoadSignListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.roadSignListeners.remove(l);
            }
        });
    }

    @Override
    public void removeSessionListener(final SessionListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.sessionListeners.remove(l);
            }
        });
    }

    @Override
    public void removeSpecialRegionListener(final SpecialRegionListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.specialRegionListeners.remove(l);
            }
        });
    }

    @Override
    public void removeSpeedLimitListener(final SpeedLimitListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.speedLimitListeners.remove(l);
            }
        });
    }

    @Override
    public void removeTrafficListener(final TrafficListener l) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                NavigationImpl.this.trafficListeners.remove(l);
            }
        });
    }

    @Override
    public void resumeSession() {
        Logger.log(TAG + "resumeSession");
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.resumeSession();
                    paused = false;
                }
            }
        });
    }

    /**
     * During startup, or before any route result, the wrapper's route is taken as active without
     * telling the engine. Otherwise it must be in the map; false is returned with no engine or an
     * unknown wrapper.
     */
    @Override
    public boolean setActiveRoute(RouteInformation ri) {
        this.activeRouteSet = true;
        if (this.isStartupActive() || this.routeInformationMap == null || this.routeInformationMap.isEmpty()) {
            activeRoute = ((RouteInformationImpl) ri).getRouteData();
            return true;
        }

        RouteData route = (RouteData) this.routeInformationMap.get(ri);
        if (this.engine == null || route == null) {
            return false;
        }
        // Choosing the route that is already active leaves the engine untouched.
        if (route != activeRoute) {
            this.engine.setRoute(route);
            activeRoute = route;
            if ((activeRoute.getRouteController() != null)) {
                activeRoute.getRouteController().setListener((RouteListener) null);
            }

        }
        return true;

    }

    /**
     * Called directly on the caller's thread; it does nothing before the engine exists.
     */
    @Override
    public void setExtrapolationEnabled(boolean flag) {
        if (this.engine != null) {
            this.engine.setExtrapolation(flag);
        }
    }

    /**
     * Restarts startup from this single fix. Because planRouteStarted is true and no route is
     * chosen, the queued request is a startup-only route, and updatePosition then drops fixes
     * until setActiveRoute.
     */
    @Override
    public void startPlanRoute(Location location) {

        this.planRouteStarted = true;
        lastPosition = toPosition(location);
        if (NbiConfig.flagSG && lastPosition != null) {
            Log2.logGpsFix(lastPosition);
        }

        startupFixes[0] = new TimestampedPayload(this, lastPosition, System.currentTimeMillis());
        startupFixes[1] = null;
        checkEnhancedStartup();
        sessionState = 0;
        feedStartupFixes();
    }

    /**
     * SAME leads to no listener call; the other two map to disable or deliver.
     */
    enum LaneInformationState {
        SAME_LANE_INFORMATION,
        DISABLE_LANE_INFORMATION,
        NOTIFY_LANE_INFORMATION;

        /**
         * Enum.valueOf throws IllegalArgumentException for an unknown name.
         */
        public static LaneInformationState fromString(String str) {
            return Enum.valueOf(LaneInformationState.class, str);
        }

        void notifyListener(LaneInformationImpl laneInformationImpl, LaneGuidanceListener laneGuidanceListener) {
            switch (this) {
                case DISABLE_LANE_INFORMATION:
                    laneGuidanceListener.disableLaneInformation();
                    return;
                case NOTIFY_LANE_INFORMATION:
                    laneGuidanceListener.laneInformation(laneInformationImpl);
                    return;
                default:
                    return;
            }
        }

        public static LaneInformationState[] copyValues() {
            LaneInformationState[] values = values();
            int length = values.length;
            LaneInformationState[] navigationImpl$LaneInformationStateArr = new LaneInformationState[length];
            System.arraycopy(values, 0, navigationImpl$LaneInformationStateArr, 0, length);
            return navigationImpl$LaneInformationStateArr;
        }
    }

    /**
     * Same three-way pattern as LaneInformationState, for road signs.
     */
    enum RoadSignState {
        SAME,
        DISABLE,
        NOTIFY;

        public static RoadSignState fromString(String str) {
            return Enum.valueOf(RoadSignState.class, str);
        }

        void notifyListener(RoadSignInformation roadSignInformation, RoadSignListener roadSignListener) {
            switch (this) {
                case DISABLE:
                    roadSignListener.disableRoadSign();
                    return;
                case NOTIFY:
                    roadSignListener.roadSign(roadSignInformation);
                    return;
                default:
                    return;
            }
        }

        public static RoadSignState[] copyValues() {
            RoadSignState[] values = values();
            int length = values.length;
            RoadSignState[] navigationImpl$RoadSignStateArr = new RoadSignState[length];
            System.arraycopy(values, 0, navigationImpl$RoadSignStateArr, 0, length);
            return navigationImpl$RoadSignStateArr;
        }
    }

    /**
     * Unlike the others, a disable still passes the region so the listener knows which one ended.
     */
    enum SpecialRegionInformationState {
        SAME_SPECIAL_INFORMATION,
        DISABLE_SPECIAL_INFORMATION,
        NOTIFY_SPECIAL_INFORMATION;

        public static SpecialRegionInformationState[] copyValues() {
            SpecialRegionInformationState[] values = values();
            int length = values.length;
            SpecialRegionInformationState[] navigationImpl$SpecialRegionInformationStateArr = new SpecialRegionInformationState[length];
            System.arraycopy(values, 0, navigationImpl$SpecialRegionInformationStateArr, 0, length);
            return navigationImpl$SpecialRegionInformationStateArr;
        }

        public static SpecialRegionInformationState fromString(String str) {
            return Enum.valueOf(SpecialRegionInformationState.class, str);
        }

        void notifyListener(SpecialRegionInformationImpl specialRegionInformationImpl, SpecialRegionListener specialRegionListener) {
            switch (this) {
                case DISABLE_SPECIAL_INFORMATION:
                    specialRegionListener.disableSpecialRegion(specialRegionInformationImpl);
                    return;
                case NOTIFY_SPECIAL_INFORMATION:
                    specialRegionListener.specialRegion(specialRegionInformationImpl);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Same three-way pattern, for speed limits.
     */
    enum SpeedLimitInformationState {
        SAME_LIMIT_INFORMATION,
        DISABLE_LIMIT_INFORMATION,
        NOTIFY_LIMIT_INFORMATION;

        public static SpeedLimitInformationState[] copyValues() {
            SpeedLimitInformationState[] values = values();
            int length = values.length;
            SpeedLimitInformationState[] navigationImpl$SpeedLimitInformationStateArr = new SpeedLimitInformationState[length];
            System.arraycopy(values, 0, navigationImpl$SpeedLimitInformationStateArr, 0, length);
            return navigationImpl$SpeedLimitInformationStateArr;
        }

        public static SpeedLimitInformationState fromString(String str) {
            return Enum.valueOf(SpeedLimitInformationState.class, str);
        }

        void notifyListener(SpeedLimitInformationImpl speedLimitInformationImpl, SpeedLimitListener speedLimitListener) {
            switch (this) {
                case DISABLE_LIMIT_INFORMATION:
                    speedLimitListener.disableSpeedLimit();
                    return;
                case NOTIFY_LIMIT_INFORMATION:
                    speedLimitListener.speedLimit(speedLimitInformationImpl);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * stackImageTTF is a mutable field on the shared constant, set by updateStackTurnImage and
     * notifyNavigationUpdateListener before NOTIFY is sent.
     */
    enum StackTurnImageState {
        SAME,
        NOTIFY;

        String stackImageTTF;

        public static StackTurnImageState[] copyValues() {
            StackTurnImageState[] values = values();
            int length = values.length;
            StackTurnImageState[] navigationImpl$StackTurnImageStateArr = new StackTurnImageState[length];
            System.arraycopy(values, 0, navigationImpl$StackTurnImageStateArr, 0, length);
            return navigationImpl$StackTurnImageStateArr;
        }

        public static StackTurnImageState fromString(String str) {
            return Enum.valueOf(StackTurnImageState.class, str);
        }

        void notifyListener(NavigationUpdateListener navigationUpdateListener) {
            if (equals(NOTIFY)) {
                navigationUpdateListener.stackTurnImageTTF(this.stackImageTTF);
            }
        }
    }

    /**
     * Pairs a startup fix with the wall-clock time it arrived; startupElapsed is the difference of
     * two such times, not of GPS times.
     */
    static class TimestampedPayload {
        final NavigationImpl navigationImpl;
        private ltk.sdk.GpsFix payload;
        private long time;

        TimestampedPayload(NavigationImpl navigationImpl, ltk.sdk.GpsFix gpsFix, long time) {
            this.navigationImpl = navigationImpl;
            this.payload = gpsFix;
            this.time = time;
        }

        void setPayload(ltk.sdk.GpsFix gpsFix) {
            this.payload = gpsFix;
        }

        long getTime() {
            return this.time;
        }

        ltk.sdk.GpsFix getPayload() {
            return this.payload;
        }

        void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * imageTTF is a mutable field on the shared constant; only NOTIFY passes it to the listener.
     */
    enum TurnImageState {
        SAME,
        NOTIFY;

        String imageTTF;

        void notifyListener(NavigationUpdateListener navigationUpdateListener) {
            if (equals(NOTIFY)) {
                navigationUpdateListener.maneuverImageId(this.imageTTF);
            }
        }

        public static TurnImageState fromString(String str) {
            return Enum.valueOf(TurnImageState.class, str);
        }

        public static TurnImageState[] copyValues() {
            TurnImageState[] values = values();
            int length = values.length;
            TurnImageState[] navigationImpl$TurnImageStateArr = new TurnImageState[length];
            System.arraycopy(values, 0, navigationImpl$TurnImageStateArr, 0, length);
            return navigationImpl$TurnImageStateArr;
        }
    }
}
