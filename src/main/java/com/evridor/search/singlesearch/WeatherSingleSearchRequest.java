package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.WeatherPOI;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SingleSearchFactory;
import ltk.sdk.WeatherSearchListenerAdapter;
import ltk.sdk.WeatherSearchListenerImpl;

/**
 * @hide
 */
public class WeatherSingleSearchRequest implements LTKObject, LTKRequest {
    /**
     * Set by either constructor and read by every public method.
     */
    private SearchRequestHandle nbRequest;

    /**
     * This constructor starts a request to get weather at the location.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>.
     * @param weatherPOI Weather all information of the location, it must not be null.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @param configuration User configuration for the request. This should not be null.
     * @throws IllegalArgumentException if an argument is null or invalid.
     */
    public WeatherSingleSearchRequest(LTKContext context, WeatherPOI weatherPOI,
            WeatherSingleSearchListener listener, SingleSearchConfiguration configuration)
            {
        // weatherPOI must have a non-null search filter with a non-null internal object. This is
        // checked before that object is cast to SearchFilter below.
        SingleSearchValidator.validateWeatherPoiSearch(context, weatherPOI, configuration);

        // Checked on its own because validateWeatherPoiSearch does not take the listener.
        SingleSearchValidator.requireNonNull(WeatherSingleSearchListener.class.getSimpleName(), listener);

        // No keyword and no regions are passed. The POI's own filter alone defines this search.
        SingleSearchRequest2 searchRequest = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                null, 0,
                (SearchFilter) weatherPOI.getSearchFilter().getInternalObject(), configuration);

        WeatherSearchListenerImpl internalListener = new WeatherSearchListenerImpl(this,
                listener);

        // The handler is created here, but nothing is sent until startRequest() calls execute.
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new WeatherSearchListenerAdapter(
                internalListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());

        nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * This constructor starts a request to get the current weather within the given search regions.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>. It must not be null.
     * @param searchRegions The search regions to search in. It must not be null or empty.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @param configuration User configuration for the request. This should not be null.
     * @throws IllegalArgumentException if an argument is null or invalid.
     */
    public WeatherSingleSearchRequest(LTKContext context, com.evridor.common.data.SearchRegion[] searchRegions,
            WeatherSingleSearchListener listener, SingleSearchConfiguration configuration) {
        // Needs a context, a non-empty regions array whose first entry has a center, a listener,
        // and a slice size from 1 to 50.
        SingleSearchValidator.validateRegionsListenerConfig(context, searchRegions, listener, configuration);

        // No filter is passed, so the factory builds one. The "weather-type" pair below is added
        // to that filter.
        SingleSearchRequest2 searchRequest = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                searchRegions, 15, null, configuration);

        // Only the region constructor adds this pair. The POI constructor uses whatever the POI's
        // filter already holds.
        searchRequest.getSearchFilter().addFilter(
                new Pair("weather-type", "current"));

        WeatherSearchListenerImpl internalListener = new WeatherSearchListenerImpl(this,
                listener);

        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new WeatherSearchListenerAdapter(
                internalListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());
        nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * To cancel request, actually terminate the network operations.
     * 
     */
    @Override
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "SingleSearchRequest.cancelRequest()", "");
        }
        nbRequest.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "SingleSearchRequest.cancelRequest()", "");
        }

    }

    /**
     * To get the internal object, this is a NB Object.
     * 
     * @return an Object which contain the internal object.
     * @hide
     */
    @Override
    public Object getInternalObject() {
        // The same SearchRequestHandle that cancelRequest and startRequest use.
        return nbRequest;
    }

    /**
     * To check whether the request is in progress.
     * 
     */
    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "SingleSearchRequest.isRequestInProgress()", "");
        }

        boolean inProgress = nbRequest.isInProgress();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "SingleSearchRequest.isRequestInProgress()", "" + inProgress);
        }
        return inProgress;
    }

    /**
     * Send the request to server and start the request.
     * 
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "SingleSearchRequest.startRequest()", "");
        }

        ((SingleSearch) nbRequest.getHandler()).execute((SingleSearchRequest2) nbRequest.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "SingleSearchRequest.startRequest()", "");
        }
    }

}
