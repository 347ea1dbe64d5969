/*
 * Adapts a FuelSearchResultCallback to the FuelSearchListener interface, forwarding every event
 * with its arguments unchanged.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

/** The listener a fuel-search engine is made with; it hands each event on to the request's callback. */
public class SearchListenerAdapter implements FuelSearchListener {
    private final FuelSearchResultCallback callback;

    public SearchListenerAdapter(FuelSearchResultCallback callback) {
        // The callback is stored unchecked, so a null callback fails with NullPointerException at
        // the first event.
        this.callback = callback;
    }

    @Override
    public void onReply(FuelSearchResult result, SearchEngine engine) {
        // This is the only renamed event: a reply arrives as onReply and reaches the callback as
        // onFuelSearch, together with the engine that ran the search.
        callback.onFuelSearch(result, engine);
    }

    @Override
    public void onRequestStart(LaneInformation2 request) {
        callback.onRequestStart(request);
    }

    @Override
    public void onRequestProgress(int progress, LaneInformation2 request) {
        callback.onRequestProgress(progress, request);
    }

    @Override
    public void onRequestComplete(LaneInformation2 request) {
        callback.onRequestComplete(request);
    }

    @Override
    public void onRequestCancelled(LaneInformation2 request) {
        callback.onRequestCancelled(request);
    }

    @Override
    public void onRequestError(NBException exception, LaneInformation2 request) {
        // Errors pass through as the original NBException, not wrapped.
        callback.onRequestError(exception, request);
    }

    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
        callback.onRequestTimedOut(request);
    }
}
