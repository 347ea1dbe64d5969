/*
 * Passes every WeatherSearchListener call, with its arguments unchanged, to the wrapped callback.
 * It adds no filtering, reordering or change of thread.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.singlesearch.WeatherSearchListener;

/**
 * The listener a weather-search handler is made with; it hands each result on to the request's
 * own callback.
 */
public class WeatherSearchListenerAdapter implements WeatherSearchListener {
    /**
     * Must not be null: the constructor does not check it, and every method uses it without a
     * check.
     */
    private final WeatherSearchListener callback;

    public WeatherSearchListenerAdapter(WeatherSearchListener callback) {
        this.callback = callback;
    }

    /**
     * Results and lifecycle events reach the callback in the order they arrive here and on the
     * same thread.
     */
    @Override
    public void onSearchResult(SearchResultSet results, LaneInformation2 handler) {
        callback.onSearchResult(results, handler);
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
        callback.onRequestError(exception, request);
    }

    @Override
    public void onRequestTimedOut(LaneInformation2 request) {
        callback.onRequestTimedOut(request);
    }
}
