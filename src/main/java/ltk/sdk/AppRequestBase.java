/*
 * Each callback passes its request to the shared dispatcher together with this object and an event
 * number instead of calling the app listener directly, so whatever handles the event can reach the
 * listener through getListener. Only progress and error events carry an argument; the others pass
 * null.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

/**
 * A listener of the lower layer that hands its events to an app listener through
 * {@link com.evridor.connector.dispatch.NBDispatcher}. The request's course (start, progress,
 * completion, cancel, error, time-out) goes the same way, each with its own event number.
 */
public class AppRequestBase {
    /**
     * The six event numbers are distinct, from 1 to 6, one for each callback, and tell the
     * receiver which kind of event it got.
     */
    public static final int EVENT_REQUEST_START = 1;
    public static final int EVENT_REQUEST_PROGRESS = 2;
    public static final int EVENT_REQUEST_COMPLETE = 3;
    public static final int EVENT_REQUEST_CANCELLED = 4;
    public static final int EVENT_REQUEST_ERROR = 5;
    public static final int EVENT_REQUEST_TIMED_OUT = 6;

    private final IAppRequestListener listener;

    public AppRequestBase(IAppRequestListener listener) {
        this.listener = listener;
    }

    /**
     * The event carries this object rather than the listener, so the receiver gets the app
     * listener here.
     */
    public IAppRequestListener getListener() {
        return listener;
    }

    public void onRequestStart(LaneInformation2 request) {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_START, null);
    }

    public void onRequestProgress(int progress, LaneInformation2 request) {
        // The progress value is boxed as the event's argument, for example 40 becomes Integer 40.
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_PROGRESS, Integer.valueOf(progress));
    }

    public void onRequestComplete(LaneInformation2 request) {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_COMPLETE, null);
    }

    public void onRequestCancelled(LaneInformation2 request) {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_CANCELLED, null);
    }

    public void onRequestError(NBException exception, LaneInformation2 request) {
        // The exception goes along as the event's argument so that the receiver can pass it on to
        // the listener.
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_ERROR, exception);
    }

    public void onRequestTimedOut(LaneInformation2 request) {
        NBDispatcher.getDispatcher().putNBRequestEvent(request, this, EVENT_REQUEST_TIMED_OUT, null);
    }
}
