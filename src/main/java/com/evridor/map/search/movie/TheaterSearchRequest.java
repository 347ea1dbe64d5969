package com.evridor.map.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.SearchSession;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.RequestFactory;
import ltk.sdk.RequestValidator;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchTask;
import ltk.sdk.TheaterSearchHandler;
import ltk.sdk.TheaterSearchParams;

/**
 * <p>
 * TheaterSearchRequest is used to initiate the theater search session.
 * 
 *
 * @see TheaterSearchInformation
 * @see TheaterSearchListener
 */
public class TheaterSearchRequest extends SearchRequest implements LTKObject {

    /**
     * The search task for this TheaterSearch.
     */
    private SearchTask searchTask;

    /**
     * Used only by derived class.
     */
    protected TheaterSearchRequest() {

    }

    /**
     * Constructs a <code>TheaterSearchRequest</code> object.
     * 
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param searchRegion
     *            Used to limit the region that the search processing takes into consideration.
     * @param query
     *            The search query.
     * @param sliceSize
     *            The maximum number of theaters to be returned by the results page
     * @param extendedConfiguration
     *            which data items to be returned with the search information
     * @param listener
     *            TheaterSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @throws IllegalArgumentException
     *             if any of the following param is null: context, searchRegion, searchRegion.getCenter(), listener
     *             <p>
     *             if the sliceSize is not -1 and not in [1.. 50]
     * @throws IllegalArgumentException
     *             if the extendedConfiguration is invalid.
     */
    public TheaterSearchRequest(LTKContext context, SearchRegion searchRegion, String query,
            int sliceSize, int extendedConfiguration, TheaterSearchListener listener) {

        // The chain below checks extendedConfiguration last, so an earlier failing argument
        // decides the message. sliceSize accepts -1 or 1..50.
        if (context == null || searchRegion == null || searchRegion.getCenter() == null
                || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null
                || !RequestValidator.isValidExtendedConfig(extendedConfiguration)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            }
            else if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            }
            else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            }
        }

        // Only the center's latitude and longitude are used. This constructor never reads the
        // region's bounding box.
        TheaterSearchParams params = new TheaterSearchParams(new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter().getLongitude()));

        // The query is passed on as given and is not checked for null.
        params.setQuery(query);
        params.setLanguage(((NBIContextImpl) context.getInternalObject()).getLocale());

        // -1 selects the default: -1 becomes 10, while 50 is kept.
        if (sliceSize == -1) { // use default
            sliceSize = 10;
        }
        params.setSliceSize(sliceSize);

        // Only 0, 2 and 4 set the filters. Other values accepted by isValidExtendedConfig leave
        // the filters as the params already hold them.
        switch (extendedConfiguration) {
            case 0:
                params.setFilters(false, false, false);
                break;
            case 2:
                params.setFilters(false, true, false);
                break;
            case 4:
                params.setFilters(false, false, true);
                break;
            default:
                break;
        }

        startSearch(context, listener, params);
    }

    /**
     * Constructs a <code>TheaterSearchRequest</code> object. This constructor should be called to get another page of
     * the search results from a theater search which has been performed already.
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param request
     *            The existing TheaterSearchRequest
     * @param information
     *            TheaterSearchInformation associated with the TheaterSearchRequest.
     * @param cmd
     *            The command indicates how to retrieve another page from the results computed for the existing search
     *            request. Either 2 or 3.
     * @param listener
     *            TheaterSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @throws IllegalArgumentException
     *             if any of the following params is null: context, request, information, listener.
     *             <p>
     *             if the cmd is neither 2 nor 3
     *             <p>
     *             if the request parameter is invalid.
     */
    public TheaterSearchRequest(LTKContext context, TheaterSearchRequest request,
            TheaterSearchInformation information, byte cmd, TheaterSearchListener listener) {

        // cmd must be exactly 2 or 3.
        if (context == null || request == null || information == null || listener == null
                || !(cmd == 2 || cmd == 3)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (request == null) {
                throw new IllegalArgumentException("request is null");
            }
            else if (information == null) {
                throw new IllegalArgumentException("information is null");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }

        Object o = request.getInternalObject();
        // Rejects a request whose internal object is not a SearchTask. This includes a null task,
        // since null fails instanceof, so such a request cannot be paged.
        if (o instanceof SearchTask) {
            SearchTask _searchTask = (SearchTask) o;
            TheaterSearchParams params = (TheaterSearchParams) _searchTask.getParams();
            // The information must wrap a SearchResultsPage. The iterator command is set relative
            // to that page.
            params.setIteratorCommand(cmd, (SearchResultsPage) information.getInternalObject());

            startSearch(context, listener, params);
        }
        else {
            throw new IllegalArgumentException("request parameter is invalid.");
        }
    }

    /**
     * Internal method creating the search task.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param listener
     *            TheaterSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @param params
     *            TheaterSearchParams for search.
     */
    private void startSearch(LTKContext context, TheaterSearchListener listener,
            TheaterSearchParams params) {
        // Replaces searchTask with a new task on the context's search session. Nothing is sent
        // until startRequest is called.
        TheaterSearchListenerImpl l = new TheaterSearchListenerImpl(this, listener);
        NBIContextImpl iContext = (NBIContextImpl) context.getInternalObject();
        TheaterSearchHandler handler = new TheaterSearchHandler(l);
        SearchSession searchSession = iContext.getSearchSession();
        SearchRequest4 r = RequestFactory.create(handler, searchSession);
        searchTask = new SearchTask(r, params);
    }

    @Override
    public void cancelRequest() {
        // When API logging is enabled, the call is logged with 0 before the operation and 1 after
        // it.
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "TheaterSearchRequest.cancelRequest()", "");
        }
        searchTask.cancel();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "TheaterSearchRequest.cancelRequest()", "");
        }

    }

    @Override
    public Object getInternalObject() {
        // Returns null when the protected constructor was used, because that constructor creates
        // no task.
        return searchTask;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "TheaterSearchRequest.isRequestInProgress()", "");
        }
        // The result is also written to the closing log entry.
        boolean result = searchTask.isInProgress();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "TheaterSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "TheaterSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) (searchTask.getRequest())).start((TheaterSearchParams) (searchTask.getParams()));
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchRequest.startRequest()", "");
        }

    }
}
