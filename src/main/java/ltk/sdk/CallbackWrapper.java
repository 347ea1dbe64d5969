/*
 * Passes each route-engine event to the wrapped callback and logs any RuntimeException it throws.
 * onStart sets inProgress before the call. onRoutes, onError, onTimeout and onCancel clear it
 * before the call, and onProgress leaves it alone. So isInProgress is true only between a start
 * and the next final report, even when the callback throws.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

import java.util.Vector;

/**
 * Stands between the route engine and a request's callback: it keeps the engine request's state
 * (in progress or not) in step with what it reports, and a callback that throws is logged rather
 * than breaking the engine's thread.
 */
public class CallbackWrapper extends RouteRequestCallback {

    private final RouteRequestCallback callback;
    /**
     * Volatile, so a read from a thread other than the one delivering events sees the latest
     * write.
     */
    private volatile boolean inProgress;

    public CallbackWrapper(RouteRequestCallback callback) {
        this.callback = callback;
    }

    boolean isInProgress() {
        return inProgress;
    }

    @Override
    public void onStart(RouteRequest engineRequest) {
        // Set before the callback runs, so a callback that throws, or that asks isInProgress,
        // still sees the request as running.
        inProgress = true;
        try {
            callback.onStart(engineRequest);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onProgress(RouteRequest engineRequest, int progress) {
        try {
            callback.onProgress(engineRequest, progress);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onRoutes(RouteRequest engineRequest, Vector routes) {
        // Cleared first, so the request counts as finished even when the callback throws.
        inProgress = false;
        try {
            callback.onRoutes(engineRequest, routes);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onError(RouteRequest engineRequest, NBException error) {
        inProgress = false;
        try {
            callback.onError(engineRequest, error);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onTimeout(RouteRequest engineRequest) {
        inProgress = false;
        try {
            callback.onTimeout(engineRequest);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onCancel(RouteRequest engineRequest) {
        inProgress = false;
        try {
            callback.onCancel(engineRequest);
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }
}
