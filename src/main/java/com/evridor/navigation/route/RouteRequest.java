/*
 * Calculates a route between an origin and a destination (each a Place or a POI) and fans engine
 * events out to registered listeners. startRequest marks the request as started and posts a task
 * to the context's request executor. That task runs executeRequest, which builds features and
 * parameters, creates the engine request with a callback, and assembles the RouteData, then
 * executes it. The callback reposts every event to each listener on the context's looper, or on
 * the main loop when there is none. Listener add/remove and cancelRequest are posted to the same
 * request executor, while isRequestInProgress reads state directly on the caller's thread.
 */
package com.evridor.navigation.route;

import com.evridor.common.DevToolsOptions;
import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.POI;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.common.route.RouteInformation;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.navigation.Preferences;
import com.jalnetec.nb.RequestExecutor;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.PointData;
import com.jalnetec.nb.data.SearchResult2;

import java.util.ArrayList;
import java.util.List;

import ltk.sdk.CallbackWrapper;
import ltk.sdk.Feature;
import ltk.sdk.InvocationContext2;
import ltk.sdk.Logger;
import ltk.sdk.ResourceLoader;
import ltk.sdk.RouteData;
import ltk.sdk.RouteEngine;
import ltk.sdk.RouteEngineRequest;
import ltk.sdk.RouteParameters;
import ltk.sdk.RouteParams;
import ltk.sdk.RouteRequestCallback;

/**
 * RouteRequest is a request which can be started and canceled. The method {@link RouteRequest#startRequest()}
 * is asynchronous, it calculates the route from origin to destination.
 * The results are delivered to the registered {@link RouteListener}s.
 */

public class RouteRequest implements LTKObject, LTKRequest{
    /**
     * Engine request
     */
    RouteEngineRequest engineRequest;
    /**
     * Route data for engine
     */
    RouteData routeData;
    /**
     * {@link RouteListener}'s List
     */
    List<RouteListener> listeners = new ArrayList<RouteListener>();
    /**
     * {@link LTKContext} instance.
     */
    private LTKContext context;
    /**
     * Origin place.
     */
    private Place origin;
    /**
     * Destination place.
     */
    private Place destination;
    /**
     * Origin POI, may be null.
     */
    private POI originPoi;
    /**
     * Destination POI, may be null.
     */
    private POI destinationPoi;
    /**
     * Route options
     */
    private RouteOptions routeOptions;
    /**
     * Preferences for the request.
     */
    private Preferences preferences;
    /**
     * Request executor instance.
     */
    private RequestExecutor requestExecutor;
    /**
     * Whether startRequest has been called.
     */
    private volatile boolean startPosted;

    /**
     * Constructor of RouteRequest
     * @param context LTKContext instance
     * @param origin Origin location
     * @param destination Destination location
     * @param originPoi Origin POI
     * @param destinationPoi Destination POI
     * @param routeOptions Route options
     * @param listener RouteListener instance
     * @param preferences Preferences instance
     */
    RouteRequest(LTKContext context, Place origin, Place destination,
            POI originPoi, POI destinationPoi,
            RouteOptions routeOptions, RouteListener listener, final Preferences preferences) {
        // Package-private constructor used by RouteRequestBuilder, where any of the four endpoints
        // may be null; build() ensures each end has at least a Place or a POI. Places are copied
        // into new Place objects, so this request holds its own instances rather than the
        // caller's.
        this.context = context;

        if (origin != null) {
            this.origin = new Place();
            this.origin.copy(origin);
        }
        if (destination != null) {
            this.destination = new Place();
            this.destination.copy(destination);
        }
        if (originPoi != null) {
            // A new POI wrapper is created around the same internal object, so the wrapper is
            // fresh but the underlying data is shared with the caller's POI.
            this.originPoi = new POI(originPoi.getInternalObject());
        }
        if (destinationPoi != null) {
            this.destinationPoi = new POI(destinationPoi.getInternalObject());
        }
        // Options and preferences are kept by reference; executeRequest later calls
        // setDownloadableAudioEnabled(true) on this Preferences object, so the caller's instance
        // is changed.
        this.routeOptions = routeOptions;
        this.preferences = preferences;
        // The cast requires the context's internal object to be an NBIContextImpl; any other type
        // throws ClassCastException here.
        requestExecutor =
                ((NBIContextImpl)this.context.getInternalObject()).getRequestExecutor();

        // Registration is itself posted to the request executor, so the listener list is not yet
        // updated when the constructor returns.
        this.addRouteListener(listener);
    }

    /**
     * Constructor of RouteRequest with no origin POI and destination POI.
     * @param context LTKContext instance
     * @param origin Origin location
     * @param destination Destination location
     * @param routeOptions Route options
     * @param listener RouteListener instance
     * @param preferences Preferences instance
     */
    public RouteRequest(final LTKContext context, final Place origin,
            final Place destination,
            final RouteOptions routeOptions, final RouteListener listener,
            final Preferences preferences) {
        // All nulls are caught by one outer test, and the first null in the order context, origin,
        // destination, routeOptions, listener decides the message. Preferences is not checked, and
        // executeRequest dereferences it. POIs stay null here, so the route uses the Place
        // internals.
        if (context == null || origin == null || destination == null
                || routeOptions == null || listener == null) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (origin == null) {
                throw new IllegalArgumentException("origin is null");
            }
            if (destination == null) {
                throw new IllegalArgumentException("destination is null");
            }
            if (routeOptions == null) {
                throw new IllegalArgumentException("routeOptions is null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
        } else {
            this.context = context;

            this.origin = new Place();
            this.origin.copy(origin);
            this.destination = new Place();
            this.destination.copy(destination);
            this.routeOptions = routeOptions;
            this.preferences = preferences;
            requestExecutor =
                    ((NBIContextImpl)this.context.getInternalObject()).getRequestExecutor();

            this.addRouteListener(listener);
        }
    }

    /**
     * buildRouteParameters
     * @param routeOpts RouteOptions instance
     * @param prefs Preferences instance
     * @return RouteParameters instance
     */
    private RouteParameters buildRouteParameters(
            RouteOptions routeOpts, Preferences prefs) {
        // Combines per-request options with preferences; executeRequest passes the result to
        // RouteEngine.createRequest.
        RouteParameters routeParameters = RouteParameters.create();
        // Traffic handling comes from the preferences, while the pedestrian flag comes from the
        // route options.
        routeParameters.setNavTraffic(prefs.getNavTrafficFor());
        routeParameters.setPedestrian(routeOpts.isPedestrian());

        // Measurement
        if (prefs.getMeasurement() == LTKContext.Measurement.METRIC) {
            // Metric
            routeParameters.setMetric(true);
            routeParameters.setImperial(false);
        } else if (prefs.getMeasurement()
                == LTKContext.Measurement.NON_METRIC) {
            // Measurement maps to (metric, imperial) as METRIC → (true, false), NON_METRIC →
            // (false, false), and any other value → (false, true).
            routeParameters.setMetric(false);
            routeParameters.setImperial(false);
        } else {
            routeParameters.setMetric(false);
            routeParameters.setImperial(true);
        }

        // Locales available in the context.
        routeParameters.setLocales(((NBIContextImpl)context.getInternalObject()).getAvailableLocales());

        return routeParameters;
    }

    /**
     * Build route features based on request parameters.
     *
     * @param prefs preferences
     * @return Route feature.
     */
    private Feature buildRouteFeatures(Preferences prefs) {
        // Most flags are fixed, and FEATURE_J is explicitly false. The preference-driven flags are
        // turned on only when their condition holds; otherwise they keep Feature's default. The
        // only exception is tunnel maneuvers, which always takes the preference value.
        Feature f = new Feature();
        f.set(Feature.FEATURE_D, true);
        f.set(Feature.FEATURE_E, true);
        f.set(Feature.FEATURE_P, true);
        f.set(Feature.FEATURE_H, true);
        f.set(Feature.FEATURE_M, true);
        f.set(Feature.FEATURE_I, true);
        f.set(Feature.FEATURE_N, true);
        f.set(Feature.FEATURE_O, true);
        f.set(Feature.FEATURE_S, true);
        f.set(Feature.FEATURE_R, true);
        f.set(Feature.FEATURE_J, false);
        f.set(Feature.FEATURE_A, true);
        f.set(Feature.FEATURE_K, true);
        // Tunnel maneuvers are set to the preference either way, unlike bridge maneuvers below,
        // which are only ever switched on.
        f.set(Feature.FEATURE_TUNNEL_MANEUVERS, prefs.isTunnelManeuversEnabled());
        f.set(Feature.FEATURE_L, true);
        f.set(Feature.FEATURE_Q, true);
        if (prefs.isBridgeManeuversEnabled()) {
            f.set(Feature.FEATURE_BRIDGE_MANEUVERS, true);
        }

        // This reads a process-wide DevToolsOptions singleton, so the setting affects every
        // request built while it is enabled.
        if (DevToolsOptions.getDevToolsOptions().isCompleteRouteEnabled()) {
            f.set(Feature.FEATURE_COMPLETE_ROUTE, true);
        }

        // FEATURE_F is added only when getDownloadableAudioEnabled returns false; executeRequest
        // sets that preference to true immediately before calling here.
        if (!prefs.getDownloadableAudioEnabled()) {
            f.set(Feature.FEATURE_F, true);
        }
        // Enabling multiple routes turns on FEATURE_B and FEATURE_C together.
        if (prefs.isMultipleRoutesEnabled()) {
            f.set(Feature.FEATURE_B, true);
            f.set(Feature.FEATURE_C, true);
        }
        if (prefs.isCheckUnsupportedCountries()) {
            f.set(Feature.FEATURE_CHECK_UNSUPPORTED_COUNTRIES, true);
        }
        return f;
    }

    /**
     * Used for changes to the listener list, so add and remove run as tasks on the request
     * executor rather than on the caller's thread.
     */
    private void runOnRequestExecutor(Runnable r) {
        requestExecutor.post(r);
    }

    /**
     * Posts Runnable to the context's looper, or to the main loop if the context has none.
     * @param r runnable object
     */
    final void postToMainLoop(final Runnable r) {
        // Each listener event is posted as its own task; the looper is looked up again on every
        // post, so a looper attached to the context later is picked up.
        LTKLooper looper = ((NBIContextImpl) context.getInternalObject()).getLooper();
        if(looper != null) {
            looper.post(r);
        } else {
            MainLoopPosting.getInstance().post(r);
        }
    }

    /**
     * Execute request.
     */
    final void executeRequest() {
        // Runs inside the startRequest task on the request executor. It creates engineRequest and
        // routeData but does not execute them; startRequest does that afterwards. The preference
        // is set before buildRouteFeatures reads it.
        preferences.setDownloadableAudioEnabled(true);
        Feature features = buildRouteFeatures(preferences);
        RouteParameters routeParameters = buildRouteParameters(routeOptions,
                preferences);

        // The inner listener forwards each engine event to every registered listener. The list is
        // read when the event arrives, so listeners added or removed after start affect only later
        // events.
        RouteRequestCallback cb = new RouteRequestCallback(RouteRequest.this,
                new RouteListener() {
            public void onRequestCancelled(final LTKRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestCancelled(request);
                        }
                    });
                }
            }

            public void onRequestComplete(final LTKRequest request) {


                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {

                        @Override
                        public void run() {
                            listener.onRequestComplete(request);
                        }
                    });

                }
            }

            public void onRequestError(final LTKException e, final LTKRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {

                        @Override
                        public void run() {
                            listener.onRequestError(e, request);
                        }
                    });

                }
            }

            public void onRequestProgress(final int progress, final LTKRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestProgress(progress, request);
                        }
                    });
                }
            }

            public void onRequestStart(final LTKRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestStart(request);
                        }
                    });
                }
            }

            public void onRequestTimeOut(final LTKRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRequestTimeOut(request);
                        }
                    });
                }
            }

            public void onRoute(final RouteInformation[] routes, final RouteRequest request) {
                for (final RouteListener listener : listeners) {
                    postToMainLoop(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRoute(routes, request);
                        }
                    });
                }
            }
        });
        // Uses the same request executor as the startRequest task, plus a resource loader for the
        // navres source in the context's locale.
        engineRequest = RouteEngine.createRequest(new CallbackWrapper(cb),
               ((NBIContextImpl) context.getInternalObject()).getRequestExecutor(), routeParameters,
               ResourceLoader.create(context, ((NBIContextImpl)context.getInternalObject()).getLocale(), null,
                       NBIContextImpl.ResSource.navres, true));

        // The engine's own features are merged into the locally built set, and that set is then
        // handed to RouteData.
        features.merge(engineRequest.getFeatures());

        EventContainer originLane;
        // When both are present, the POI's place wins over the plain Place. With the builder, a
        // POI may be the only endpoint given; its internal object must be an EventContainer.
        if (originPoi != null) {
            originLane = (EventContainer)originPoi.getPlace().getInternalObject();
        } else {
            originLane = (EventContainer)origin.getInternalObject();
        }

        EventContainer destinationLane;
        if (destinationPoi != null) {
            destinationLane = (EventContainer) destinationPoi.getPlace().getInternalObject();
        } else {
            destinationLane = (EventContainer) destination.getInternalObject();
        }

        routeData = new RouteData(originLane,
                destinationLane, (RouteParams) routeOptions.getInternalObject(), features);
        // Besides supplying the endpoint, each POI's own internal object is attached as the search
        // result for that end.
        if (originPoi != null) {
            routeData.setOriginSearchResult((SearchResult2)originPoi.getInternalObject());
        }

        if (destinationPoi != null) {
            routeData.setDestinationSearchResult((SearchResult2)destinationPoi.getInternalObject());
        }

        routeData.setLocale(((NBIContextImpl) context.getInternalObject()).getLocale());
        // RouteData is marked synchronous even though the whole call sequence already runs as a
        // posted task.
        routeData.setSynchronous(true);
    }

    /**
     * Add a RouteListener instance to be notified of the request's result. If
     * this RouteListener instance have added, this call will be ignored.
     *
     * @param listener
     *            RouteListener instance
     */
    public void addRouteListener(final RouteListener listener) {
        // Duplicates are detected with contains (equals) inside the posted task; a repeated
        // listener is only logged and is not added twice.
        runOnRequestExecutor(new Runnable() {
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                } else {
                    Logger.log("This RouteListener instance is already registed!");
                }
            }
        });
    }

    /**
     * Cancel the request which is in progress. The
     * {@link RouteListener#onRequestCancelled(LTKRequest)} method will be called if request
     * has started
     */
    public void cancelRequest() {
        ((NBIContextImpl)context.getInternalObject()).getRequestExecutor().post(new Runnable() {
            // If this task runs before the start task has created engineRequest, nothing is
            // cancelled and no cancel event reaches the listeners.
            public void run() {
                if (engineRequest != null) {
                    // With flagSG set, the engine call is bracketed by log entries: byte 0 before
                    // it and byte 1 after it.
                    if (NbiConfig.flagSG) {
                        NbiLogger.logNbiApiCall((byte) 0,
                                "RouteRequest.cancelRequest()", "");
                    }
                    engineRequest.cancelRequest();
                    if (NbiConfig.flagSG) {
                        NbiLogger.logNbiApiCall((byte) 1,
                                "RouteRequest.cancelRequest()", "");
                    }
                }
            }
        });
    }

    /**
     * Get the internal engine request.
     *
     * @return The internal instance.
     */
    public Object getInternalObject() {
        // Null until the startRequest task has run executeRequest on the request executor.
        return engineRequest;
    }

    public LTKContext getNBIContext() {
        return context;
    }

    /**
     * Check if request is in progress.
     *
     * @return if request is in progress return true, otherwise return false.
     */
    public boolean isRequestInProgress() {
        // Entry and exit logging happen only once an engine request exists; before that, the
        // method just returns startPosted.
        if (engineRequest != null) {
            if (NbiConfig.flagSG) {
                NbiLogger.logNbiApiCall((byte) 0,
                        "RouteRequest.isRequestInProgress()", "");
            }
        }
        // With no engine request yet, this reports true only once a start has been posted, so a
        // request that was just started but not yet executed already counts as in progress.
        boolean ret = startPosted;
        // Once the engine request exists, its own state replaces startPosted, so a finished
        // request reports false even though startPosted stays true.
        if (this.engineRequest != null) {
            ret = this.engineRequest.isRequestInProgress();
        }
        if (engineRequest != null) {
            if (NbiConfig.flagSG) {
                NbiLogger.logNbiApiCall((byte) 1,
                        "RouteRequest.isRequestInProgress()", ret + "");
            }
        }
        return ret;
    }


    /**
     * Remove a RouteListener instance to be notified of the request's result. If this
     * RouteListener instance have not added before, this call will be ignored.
     *
     * @param listener
     *            RouteListener instance to be removed
     */
    public void removeRouteListener(final RouteListener listener) {
        runOnRequestExecutor(new Runnable() {
            public void run() {
                // Removing a listener that was never added leaves the list unchanged, since
                // ArrayList.remove returns false without error.
                listeners.remove(listener);
            }
        });

    }

    /**
     * Start the request asynchronously.
     */
    public void startRequest() {
        // Same as startRequest(InvocationContext) with no invocation context attached to the route
        // data.
        startRequest(null);
    }

    /**
     * Start the request asynchronously.
     * @param context invocation context.
     */
    public void startRequest(final InvocationContext context) {
        // Set on the calling thread before posting, so isRequestInProgress reports true at once.
        // Each call posts a new task that rebuilds engineRequest and routeData, replacing the
        // previous ones.
        startPosted = true;
        ((NBIContextImpl)this.context.getInternalObject()).getRequestExecutor().post(new Runnable() {
            public void run() {
                if (NbiConfig.flagSG) {
                    NbiLogger.logNbiApiCall((byte) 0,
                            "RouteRequest.startRequest()", "");
                }
                // Must run first, because it creates the routeData and engineRequest used below.
                executeRequest();
                if (context != null) {
                    InvocationContext2 ic2 = new InvocationContext2();
                    ic2.setInputSource(context.getInputSource());
                    ic2.setInvocationMethod(context.getInvocationMethod());
                    ic2.setScreenId(context.getScreenId());
                    ic2.setSourceModule("navigation");
                    // The point is copied only when present and valid; otherwise the engine
                    // context carries no point.
                    if (context.getPoint() != null && context.getPoint().isValid()) {
                        ic2.setPoint(new PointData(context.getPoint().getLatitude(),
                                context.getPoint().getLongitude()));
                    }
                    // Attached after executeRequest, because that call replaces routeData with a
                    // fresh object.
                    routeData.setInvocationContext(ic2);
                }
                engineRequest.execute(routeData);
                if (NbiConfig.flagSG) {
                    NbiLogger.logNbiApiCall((byte) 1,
                            "RouteRequest.startRequest()", "");
                }
            }
        });
    }

    /**
     * Collects request values through chained setters; build() validates them and calls the
     * package-private constructor, which allows POI endpoints.
     */
    public static class RouteRequestBuilder{

        private LTKContext context;
        private Place originPlace;
        private Place destinationPlace;
        private POI originPoi;
        private POI destinationPoi;
        private Preferences preferences;
        private RouteOptions routeOptions;
        private RouteListener listener;

        public RouteRequestBuilder(LTKContext context) {
            this.context = context;
        }

        public RouteRequest build() {
            // Unlike the public constructor, the builder also requires preferences.
            if(this.context == null || this.routeOptions == null || this.preferences == null ||
                    this.listener == null) {
                throw new IllegalArgumentException("navigation parameter is null");
            }
            // Either a Place or a POI satisfies each end; if both are given, executeRequest routes
            // from the POI's place.
            if(originPlace == null && originPoi == null) {
                throw new IllegalArgumentException("origin is null");
            }
            if(destinationPlace == null && destinationPoi == null) {
                throw new IllegalArgumentException("destination is null");
            }
            // Null endpoints are passed through as is; the constructor copies only the non-null
            // ones.
            return new RouteRequest(this.context, this.originPlace, this.destinationPlace,
                    this.originPoi, this.destinationPoi,
                    this.routeOptions, this.listener, this.preferences);

        }

        /**
         * The setters store references without checks and return this for chaining; all validation
         * is deferred to build().
         */
        public RouteRequest.RouteRequestBuilder setDestinationPOI(POI poi) {
            destinationPoi = poi;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setDestinationPlace(Place place) {
            destinationPlace = place;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setListener(RouteListener listener) {
            this.listener = listener;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setOriginPOI(POI poi) {
            originPoi = poi;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setOriginPlace(Place place) {
            originPlace = place;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setPreferences(Preferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setRouteOptions(RouteOptions ro) {
            routeOptions = ro;
            return this;
        }
    }
}
