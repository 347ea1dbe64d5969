/*
 * Delays suggestion searches so that only the latest one runs. scheduleSearch cancels any pending
 * request, stores the new one and starts a fresh timer; after delayMillis the timer task executes
 * that request's SingleSearch. removeRequest and destroy cancel the pending work. attachContext
 * registers the manager for context lifecycle callbacks, so destroying the context calls destroy.
 * The pending request and the timer are shared with the timer task and guarded by this object's
 * monitor.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.CacheLifecycleCallback;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import java.util.Timer;
import java.util.TimerTask;

import ltk.sdk.SearchRequestHandle;

class UnifiedMapConfigManager implements CacheLifecycleCallback {

    /**
     * Created lazily by getInstance; destroy sets it back to null so the next getInstance builds a
     * new manager.
     */
    private static UnifiedMapConfigManager instance = null;

    /**
     * The timer of the most recent schedule, or null. A timer task compares it with its own timer
     * to tell whether it is still current.
     */
    Timer timer;
    SuggestionSearchRequest pendingRequest;
    private int delayMillis = 500;

    private UnifiedMapConfigManager() {
    }

    /**
     * Cancels the stored pendingRequest's handle, not the argument, and stops the current timer.
     * Callers already hold the monitor.
     */
    private synchronized void cancelSearch(SuggestionSearchRequest request) {
        ((SearchRequestHandle) pendingRequest
                .getInternalObject()).cancel();

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public static UnifiedMapConfigManager getInstance() {
        if (null == instance) {
            instance = new UnifiedMapConfigManager();
        }
        return instance;
    }

    // Runs the pending request once the delay has passed.
    private void startTimer() {
        // Each schedule gets a new Timer with its own thread. ownTimer is captured so the task can
        // recognize a replaced timer.
        final Timer ownTimer = new Timer();
        timer = ownTimer;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Taking the outer monitor keeps the run from interleaving with scheduleSearch,
                // removeRequest or destroy.
                synchronized (UnifiedMapConfigManager.this) {
                    // Skip the run if this timer was replaced or cleared while waiting.
                    if (timer != ownTimer) {
                        return;
                    }
                    SearchRequestHandle nbRequest = (SearchRequestHandle) pendingRequest
                            .getInternalObject();

                    ((SingleSearch) nbRequest.getHandler()).execute((SingleSearchRequest2) nbRequest.getParameters());
                    // Cancelling from inside its own task lets this one finish and then ends the
                    // timer's thread.
                    timer.cancel();
                    timer = null;
                }

            }
        };
        timer.schedule(task, delayMillis);
    }

    /**
     * With the 500 ms delay, calls at t=0 and t=200 ms cancel the first search; only the second
     * executes, at about t=700 ms.
     */
    public synchronized void scheduleSearch(SuggestionSearchRequest request) {

        if (null != pendingRequest) {
            cancelSearch(pendingRequest);
        }

        pendingRequest = request;
        startTimer();
    }

    public synchronized void removeRequest(SuggestionSearchRequest request) {
        // Only the currently pending request is removed; any other request is ignored.
        if (null != pendingRequest && pendingRequest.equals(request)) {
            cancelSearch(pendingRequest);
            pendingRequest = null;
        }
    }

    public synchronized void destroy() {
        // An exception from the cancel is swallowed so the fields below are still cleared.
        try {
            removeRequest(pendingRequest);
        } catch (Exception e) {

        }
        pendingRequest = null;
        timer = null;
        context = null;
        instance = null;
    }

    private LTKContext context;

    public void attachContext(LTKContext context) {

        // Only the first context is kept and registered; later calls do nothing until destroy
        // clears the field.
        if (this.context == null) {
            this.context = context;
            ((NBIContextImpl) context.getInternalObject()).addLifecycleCallback(this);
        }
    }

    @Override
    public void onCancelLingerTimer() {

    }

    @Override
    public void onClearCache() {

    }

    @Override
    public void onContextDestroy() {
        destroy();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onStartLingerTimer() {

    }
}
