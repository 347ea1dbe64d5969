package ltk.sdk;

import com.jalnetec.nb.RequestExecutor;

/**
 * One route calculation of the route engine: {@link #execute(RouteData)} sends a route request for
 * the route data's origin, destination, options and features; the routes of the reply, or the
 * error, go to the callback. A second execute replaces the first request.
 */
public class RouteEngineRequest {

    private final CallbackWrapper callback;
    private final RequestExecutor executor;
    private final RouteParameters parameters;
    private final ResourceLoader resources;
    private RouteRequest current;

    RouteEngineRequest(CallbackWrapper callback, RequestExecutor executor, RouteParameters parameters,
            ResourceLoader resources) {
        this.callback = callback;
        this.executor = executor;
        this.parameters = parameters;
        this.resources = resources;
    }

    /** The features every route of the engine asks for: maneuvers and their geometry. */
    public Feature getFeatures() {
        Feature f = new Feature();
        f.set(Feature.MANEUVERS, true);
        f.set(Feature.ROUTE_GEOMETRY, true);
        return f;
    }

    public RouteParameters getParameters() {
        return parameters;
    }

    public ResourceLoader getResources() {
        return resources;
    }

    public synchronized void execute(RouteData data) {
        if (current != null && callback.isInProgress()) {
            current.cancel();
        }
        RouteRequest request = new RouteRequest(data);
        request.setCallback(callback);
        current = request;
        callback.onStart(request);
        request.start();
    }

    public synchronized void cancelRequest() {
        if (current != null && callback.isInProgress()) {
            current.cancel();
        }
    }

    public boolean isRequestInProgress() {
        return callback.isInProgress();
    }
}
