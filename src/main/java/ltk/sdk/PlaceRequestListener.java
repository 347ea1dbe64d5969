package ltk.sdk;

import android.util.Log;

import com.evridor.common.internal.NbiConfig;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBListener;

/**
 * Provides a set of callback routines which are invoked in response to events
 * during the processing of a request.
 * 
 */
public abstract class PlaceRequestListener implements NBListener {
    private static final String TAG = "PlaceListener";

    /**
     * Subclasses supply the listener that gets status codes; it is called on every error, cancel
     * and timeout, so it must not return null.
     */
    protected abstract PlaceResultListener getListener();
    
    /**
     * This method will be called to inform the application as to the progress
     * of the given request
     * 
     * @param request
     *                The request for which the progress notification is
     *                being made
     */
    @Override
    public void onRequestProgress(int type, LaneInformation2 request) {
        // Logging happens only when NbiConfig.flagSD is set; progress, start and complete only log and
        // never change the listener status.
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestProgress");
        }
    }

    /**
     * This method will be called to inform the application that the given
     * request has completed
     * 
     * @param request
     *                The request that is completed
     */
    @Override
    public void onRequestComplete(LaneInformation2 request) {
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestComplete");
        }
    }

    /**
     * This method will be called to inform the application that the given
     * request has been started
     * 
     * @param request
     *                The request
     */
    @Override
    public void onRequestStart(LaneInformation2 request) {
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestStart");
        }
    }

    /**
     * This method will be called to inform the application that an error has
     * resulted during the processing of the request
     * 
     * @param exception
     *                The error that occurred
     * @param request
     *                The request that failed
     */
    @Override
    public void onRequestError(NBException exception, LaneInformation2 request) {
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestError: " + exception.getMessage());
        }
        // Status codes used here are 1 for timeout, 2 for cancel and 4 for error. The exception
        // must not be null, because toString is called on it even with logging off.
        getListener().setStatus(4, exception.toString());
    }

    /**
     * This method will be called to inform the application that the request has
     * been cancelled.
     * 
     * @param request
     *                The request that was cancelled
     */
    @Override
    public void onRequestCancelled(LaneInformation2 request) {
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestCancelled");
        }
        getListener().setStatus(2, "Cancel");
    }

    /**
     * This method will be called to inform the application that the request has
     * timed out.
     * 
     * @param request
     *                The request that timed out
     */
    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
        if (NbiConfig.flagSD) {
            Log.d(TAG, "onRequestTimedOut");
        }
        getListener().setStatus(1, "Timeout");
    }

}
