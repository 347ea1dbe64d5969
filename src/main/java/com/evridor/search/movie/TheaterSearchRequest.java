package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.NbSession;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.RequestFactory;
import ltk.sdk.RequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchValidator;
import ltk.sdk.TheaterSearchQuery;
import ltk.sdk.TheaterSearchTask;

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
    private RequestHandle searchHandle;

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
            !SearchValidator.isValidExtendedConfig(extendedConfiguration)) {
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

        query.setSearchText(searchText);

        // The query language follows the locale held by the context.
        query.setLanguage(
            ((NBIContextImpl) context.getInternalObject()).getLocale());

        query.setSliceSize(sliceSize);

        // Only 0, 2 and 4 set an extended configuration here. Any other value that SearchValidator
        // accepts reaches the query with no setExtendedConfig call.
        switch (extendedConfiguration) {
            case 0:
                query.setExtendedConfig(false, false, false);
                break;

            case 2:
                query.setExtendedConfig(false, true, false);
                break;

            case 4:
                query.setExtendedConfig(false, false, true);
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
        if (!(requestObj instanceof RequestHandle)) {
            throw new IllegalArgumentException
                ("request parameter is invalid.");
        }
        RequestHandle requestChainHandle = (RequestHandle) requestObj;

        // The handle must hold a TheaterSearchQuery.
        TheaterSearchQuery castQuery =
            (TheaterSearchQuery) requestChainHandle.getQuery();

        // The original result must wrap a SearchResultsPage, or this cast fails.
        castQuery.applyIterator(iteratorCommand,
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
        NbSession session = ((NBIContextImpl) context.getInternalObject()).getNbSession();

        SearchRequest4 searchRequest = RequestFactory.create
            (new TheaterSearchTask(iListener), session);

        // The handle pairs the session-bound request with the query. getInternalObject exposes it
        // for iterative and showtime requests.
        searchHandle = new RequestHandle(searchRequest, query);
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
     * Returns <code>RequestHandle</code>.
     * 
     * @return The <code>RequestHandle</code>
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
        SearchRequest4 request = (SearchRequest4) searchHandle.getRequest();
        // Each call executes the stored query again through the same request.
        request.execute((TheaterSearchQuery) searchHandle.getQuery());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "TheaterSearchRequest.startRequest()", "");
        }
    }
}
