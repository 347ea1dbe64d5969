package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchValidator;
import ltk.sdk.TheaterSearchQuery;
import ltk.sdk.SearchStatusHandler;

/**
 * This class describes a request to find a theater list based on designated
 * searchRegion, searchText and sliceSize.
 * <p>
 * It makes the search call on a particular area described by the given
 * <code>SearchRegion</code>, returns a<code>TheaterSearchRequest</code>
 * object as a handle for the operation.
 * </p>
 */
public class TheaterSearchRequest extends SearchRequest implements LTKObject {
    /** Internal objects */
    private SearchRequestHandle searchHandle;

    // Lets subclasses skip the request setup.
    protected TheaterSearchRequest() {
    }

    /**
     * Constructs a <code>TheaterSearchRequest</code> object.
     *
     * @param context
     *            The <code>LTKContext</code>
     * @param searchRegion
     *            The search region
     * @param searchText
     *            The search text
     * @param sliceSize
     *            The slice size
     * @param extendedConfiguration
     *            The extended configuration
     * @param listener
     *            The listener of the request
     * @throws IllegalArgumentException
     *             When any parameters are null
     */
    public TheaterSearchRequest(LTKContext context,
                                SearchRegion searchRegion,
                                String searchText,
                                int sliceSize,
                                int extendedConfiguration,
                                TheaterSearchListener listener) {
        // Accepted slice sizes are -1 or 1 to 50. searchText may be null. The message names the
        // first failing check in the order listed.
        if (context == null ||
            searchRegion == null ||
            searchRegion.getCenter() == null ||
            sliceSize < -1 ||
            sliceSize > 50 ||
            sliceSize == 0 ||
            listener == null ||
            !SearchHelper.isValidExtendedConfiguration(extendedConfiguration)) {
            throw new IllegalArgumentException
                ((context == null) ? "context is null" :
                 ((searchRegion == null) ? "region is null" :
                  ((searchRegion.getCenter() == null) ?
                   "center of region is null" :
                   ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0) ?
                    "sliceSize is incorrect" :
                    ((listener == null) ? "listener is null" :
                     "extendedConfiguration is incorrect.")))));
        }
        // Only the region's center goes into this query. A bounding box on the region is not
        // applied here.
        TheaterSearchQuery query = new TheaterSearchQuery(
                new GpsPoint(searchRegion.getCenter().getLatitude(),
                             searchRegion.getCenter().getLongitude()));
        // -1 selects the default slice size
        if (sliceSize == -1) {
            // The default is 10, so the query never receives -1.
            sliceSize = 10;
        }

        query.setQuery(searchText);

        // The query language follows the locale held by the context.
        query.setLanguage(
            ((NBIContextImpl) context.getInternalObject()).getLocale());

        query.setSliceSize(sliceSize);

        // Only 0, 2 and 4 set an extended configuration here. Any other value that SearchValidator
        // accepts reaches the query with no setExtendedConfig call.
        switch (extendedConfiguration) {
            case 0:
                query.setExtendedConfiguration(false, false, false);
                break;

            case 2:
                query.setExtendedConfiguration(false, true, false);
                break;

            case 4:
                query.setExtendedConfiguration(false, false, true);
                break;
        }

        initRequest(context, listener, query);
    }

    /**
     * Constructs a <code>TheaterSearchRequest</code> object. This is used for
     * the iterative theater search requests.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param originalRequest
     *            The theater search request
     * @param originalResult
     *            The theater search result
     * @param iteratorCommand
     *            Iterator indicator : forward or backward
     * @param listener
     *            The listener of the theater request
     * @throws IllegalArgumentException
     *             When any parameters are null
     */
    public TheaterSearchRequest(LTKContext context,
                                TheaterSearchRequest originalRequest,
                                TheaterSearchInformation originalResult,
                                byte iteratorCommand,
                                TheaterSearchListener listener) {
        // Checks run in this order, and only iterator commands 2 and 3 pass.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (originalRequest == null) {
            throw new IllegalArgumentException("request is null");
        } else if (originalResult == null) {
            throw new IllegalArgumentException("information is null");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (iteratorCommand != 2 &&
                   iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }

        Object requestObj = originalRequest.getInternalObject();

        // A request made through the protected constructor has no handle and returns null here.
        // This check turns that case, or any other object, into an IllegalArgumentException
        // instead of a ClassCastException.
        if (!(requestObj instanceof SearchRequestHandle)) {
            throw new IllegalArgumentException
                ("request parameter is invalid.");
        }
        SearchRequestHandle requestChainHandle = (SearchRequestHandle) requestObj;

        // The handle must hold a TheaterSearchQuery.
        TheaterSearchQuery castQuery =
            (TheaterSearchQuery) requestChainHandle.getParameters();

        // The original result must wrap a SearchResultsPage, or this cast fails.
        castQuery.setSearchStyle(iteratorCommand,
                                (SearchResultsPage) originalResult
                                        .getInternalObject());
        this.initRequest(context, listener, castQuery);
    }
    
    /**
     * Initializes the request.
     * @param context LTKContext
     * @param listener TheaterSearchListener
     * @param query TheaterSearchQuery
     */
    private void initRequest(LTKContext context,
                             TheaterSearchListener listener,
                             TheaterSearchQuery query) {
        // The wrapper is given this request, so callbacks can report which request they belong to.
        TheaterSearchListenerImpl iListener =
            new TheaterSearchListenerImpl(this, listener);
                SearchRequest4 searchRequest = SearchRequest4.create
            (new SearchStatusHandler(iListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());

        // The handle pairs the session-bound request with the query. getInternalObject exposes it
        // for iterative and showtime requests.
        searchHandle = new SearchRequestHandle(searchRequest, query);
    }

    @Override
    public void cancelRequest() {
        // When API call logging is on, one entry is written before the call and one after it.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "TheaterSearchRequest.cancelRequest()", "");
        }
        searchHandle.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "TheaterSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns <code>SearchRequestHandle</code>.
     * 
     * @return The <code>SearchRequestHandle</code>
     */
    @Override
    public Object getInternalObject() {
        return searchHandle;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "TheaterSearchRequest.isRequestInProgress()", "");
        }
        // The result is kept in a local so the closing log entry can record it.
        boolean rst = searchHandle.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "TheaterSearchRequest.isRequestInProgress()", rst + "");
        }
        return rst;
    }

    /** 
     * Start this theater search request.
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "TheaterSearchRequest.startRequest()", "");
        }
        SearchRequest4 request = (SearchRequest4) searchHandle.getHandler();
        // Each call executes the stored query again through the same request.
        request.request((TheaterSearchQuery) searchHandle.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "TheaterSearchRequest.startRequest()", "");
        }
    }
}
