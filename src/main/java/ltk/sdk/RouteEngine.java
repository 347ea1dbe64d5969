package ltk.sdk;

import com.jalnetec.nb.RequestExecutor;

/**
 * Makes route engine requests: each one sends route requests to the server and hands the routes
 * found to its callback.
 */
public final class RouteEngine {

    private RouteEngine() {
    }

    public static RouteEngineRequest createRequest(CallbackWrapper callback, RequestExecutor executor,
            RouteParameters parameters, ResourceLoader resources) {
        return new RouteEngineRequest(callback, executor, parameters, resources);
    }
}
