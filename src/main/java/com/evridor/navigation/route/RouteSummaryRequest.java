/*
 * Requests a route summary between two places for a single listener. The constructor validates its
 * inputs and copies the places. It then builds a small feature set with the route summary flag,
 * creates the engine request with a RouteSummaryCallback, and prepares RouteData. Unlike
 * RouteRequest, start, cancel and progress queries call the engine request directly on the
 * caller's thread instead of posting to the request executor. Because all setup happens in the
 * constructor, startRequest can execute immediately.
 */
package com.evridor.navigation.route;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.RequestExecutor;
import com.jalnetec.nb.data.EventContainer;

import ltk.sdk.CallbackWrapper;
import ltk.sdk.Feature;
import ltk.sdk.ResourceLoader;
import ltk.sdk.RouteData;
import ltk.sdk.RouteEngine;
import ltk.sdk.RouteEngineRequest;
import ltk.sdk.RouteParameters;
import ltk.sdk.RouteParams;
import ltk.sdk.RouteSummaryCallback;

public class RouteSummaryRequest implements LTKObject, LTKRequest{
    /**
     * The context which is created by the application.
     */
    private LTKContext context;
    /**
     * Engine request object.
     */
    private RouteEngineRequest engineRequest;
    /**
     * Route data for engine
     */
    private RouteData routeData;
    /**
     * calculate route listener which should be notified of route request's
     * status.
     */
    private RouteSummaryListener listener;

    /**
     * Constructor.
     * @param context instance of {@link LTKContext}.
     * @param origin origin place.
     * @param destination destination place.
     * @param listener listener which will be added into request.
     */
    public RouteSummaryRequest(LTKContext context, Place origin, Place destination, RouteSummaryListener listener) {
        // Each argument is checked in order, and the first null throws with its own message.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (origin == null) {
            throw new IllegalArgumentException("origin is null");
        }
        if (destination == null) {
            throw new IllegalArgumentException("destination is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        // Copies go into new Place objects, whose internal objects later become the RouteData
        // endpoints.
        Place origLocation = new Place();
        origLocation.copy(origin);
        Place destLocation = new Place();
        destLocation.copy(destination);

        this.context = context;
        this.listener = listener;

        // Only FEATURE_D, FEATURE_E and the route summary flag are set locally before the engine's
        // features are merged in.
        Feature features = new Feature();
        features.set(Feature.FEATURE_D, true);
        features.set(Feature.FEATURE_E, true);
        features.set(Feature.FEATURE_ROUTE_SUMMARY, true);

        // The listener is fixed at construction and there is no add or remove; the callback
        // receives both this request and that listener.
        RouteSummaryCallback callback = new RouteSummaryCallback(this, this.listener);
        RequestExecutor requestExecutor = ((NBIContextImpl) this.context.getInternalObject()).getRequestExecutor();

        // Parameters come from RouteParameters.create() with no measurement or locale settings,
        // unlike RouteRequest.
        engineRequest = RouteEngine.createRequest(new CallbackWrapper(callback), requestExecutor,
                RouteParameters.create(), ResourceLoader.create(this.context, ((NBIContextImpl)this.context.getInternalObject()).getLocale(),
                null, NBIContextImpl.ResSource.navres, true));
        features.merge(engineRequest.getFeatures());

        // Route options are built from fixed constructor arguments rather than from caller input.
        RouteOptions routeOptions = new RouteOptions(0, 0, 0);
        routeData = new RouteData((EventContainer)origLocation.getInternalObject(),
                (EventContainer)destLocation.getInternalObject(),
                (RouteParams)routeOptions.getInternalObject(),
                features);
        routeData.setLocale(((NBIContextImpl) context.getInternalObject()).getLocale());
        routeData.setSynchronous(true);
    }

    /**
     * Cancel the request which is in progress.
     */
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "RouteSummaryRequest.cancelRequest()", "");
        }
        // engineRequest is assigned in the constructor, so cancellation acts at once on the
        // calling thread.
        engineRequest.cancelRequest();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "RouteSummaryRequest.cancelRequest()", "");
        }
    }

    /**
     * Get the internal engine request.
     * @return the instance
     */
    public Object getInternalObject() {
        return engineRequest;
    }

    /**
     * This method detect if the request is in progress, return true.
     * @return true if any request is in progress.
     */
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "RouteSummaryRequest.isRequestInProgress()", "");
        }
        // The answer comes from the engine request alone; there is no started-but-not-yet-executed
        // state as in RouteRequest.
        boolean ret = engineRequest.isRequestInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "RouteSummaryRequest.isRequestInProgress()", ret + "");
        }
        return ret;
    }

    /**
     * Start the request asynchronous.
     */
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "RouteSummaryRequest.startRequest()", "");
        }
        // Executes the same RouteData prepared in the constructor, so calling this again reuses
        // those endpoints and features.
        engineRequest.execute(routeData);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "RouteSummaryRequest.startRequest()", "");
        }
    }
}
