package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.MovieSearchQuery;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchValidator;

/**
 * This class makes a search calls to find showtime information based on a
 * <code>SearchResult</code> returned by
 * <code>MovieSearchRequest</code>.
 * </p>
 */
public class MovieShowtimeSearchRequest
    extends SearchRequest
    implements LTKObject {
    /** Internal objects */
    private SearchRequestHandle showtimeHandle;

    /**
     * Constructs a <code>MovieShowtimeSearchRequest</code> object.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param originalResult
     *            The movie search result to search for showtimes
     * @param node
     *            The movie search request
     * @param movieIndex
     *            The index of the movie
     * @param sliceSize
     *            The slice size
     * @param listener
     *            The listener of the request
     * @throws IllegalArgumentException
     *             When any parameters are null
     * @throws IndexOutOfBoundsException
     *             When the movie index is invalid
     */
    public MovieShowtimeSearchRequest(LTKContext context,
                                      MovieSearchInformation originalResult,
                                      MovieSearchRequest node,
                                      int movieIndex,
                                      int sliceSize,
                                      MovieShowtimeSearchListener listener) {
        // Checks run in this order, so a null node is reported only after the listener passes. A
        // bad index throws IndexOutOfBoundsException instead of IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (originalResult == null) {
            throw new IllegalArgumentException("information is null");
        } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
            throw new IllegalArgumentException("sliceSize is incorrect");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (node == null) {
            throw new IllegalArgumentException("request is null");
        } else if (!SearchValidator.isValidIndex
                   (originalResult.getResultCount(), movieIndex)) {
            throw new IndexOutOfBoundsException("movieIndex is invalid");
        }
        // The node's internal object must be a SearchRequestHandle holding a MovieSearchQuery. A copy
        // of its query gets the slice size and filter set below, so the movie request keeps its search.
        MovieSearchQuery query = (MovieSearchQuery) ((MovieSearchQuery) ((SearchRequestHandle) node.getInternalObject()).getParameters()).copy();
        // -1 selects the default slice size
        if (sliceSize == -1) {
            // The default is 10, so the query never receives -1.
            sliceSize = 10;
        }
        query.setSliceSize(sliceSize);
        // The filter comes from the movie at movieIndex, whose event content must wrap a
        // SearchResult3.
        query.setSearchFilter(((SearchResult3) originalResult
            .getEventContent(movieIndex).getInternalObject())
            .getSearchFilter());
        initRequest(context, listener, query);
    }

    /**
     * Constructs a <code>MovieShowtimeSearchRequest</code> object. This is used
     * for the iterative showtime search requests.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param originalRequest
     *            The showtime search request
     * @param originalResult
     *            The showtime search result
     * @param iteratorCommand
     *            Iterator indic : forward or backward
     * @param listener
     *            The listener of the showtime request
     * @throws IllegalArgumentException
     *             When any parameters are null
     */
    public MovieShowtimeSearchRequest(LTKContext context,
                                      MovieShowtimeSearchRequest originalRequest,
                                      MovieShowtimeSearchInformation originalResult,
                                      byte iteratorCommand,
                                      MovieShowtimeSearchListener listener) {
        // Only iterator commands 2 and 3 are accepted. The message names the first failing check.
        if (context == null ||
            originalRequest == null ||
            originalResult == null ||
            listener == null ||
            (iteratorCommand != 2 &&
             iteratorCommand != 3)) {
            throw new IllegalArgumentException
                ((context == null) ? "context is null" :
                 ((originalRequest == null) ? "request is null" :
                  ((originalResult == null) ? "information is null" :
                   ((listener == null) ? "listener is null" :
                    "invalid iteratorCommand"))));
        }
        this.showtimeHandle =
            (SearchRequestHandle) originalRequest.getInternalObject();
        // The original request's handle must hold a MovieSearchQuery.
        MovieSearchQuery query = (MovieSearchQuery) showtimeHandle.getParameters();
        // The original result must wrap a SearchResultsPage, or this cast fails.
        query.setSearchStyle
            (iteratorCommand, (SearchResultsPage) originalResult
             .getInternalObject());
        initRequest(context, listener, query);
    }

    /**
     * Initializes request
     * @param context
     * @param listener
     * @param query
     */
    private void initRequest(LTKContext context,
                             MovieShowtimeSearchListener listener,
                             MovieSearchQuery query) {
        MovieShowtimeSearchListenerImpl iListener =
            new MovieShowtimeSearchListenerImpl(this, listener);
                SearchRequest4 searchRequest =
            SearchRequest4.create
            (new SearchStatusHandler(iListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());
        // This replaces any handle set earlier in the constructor with one bound to a new showtime
        // task and this context's session.
        this.showtimeHandle = new SearchRequestHandle(searchRequest, query);
    }

    @Override
    public void cancelRequest() {
        // When API call logging is on, one entry is written before the call and one after it.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
        showtimeHandle.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns <code>SearchRequestHandle</code>.
     *
     * @return requestHandle The <code>SearchRequestHandle</code>
     */
    @Override
    public Object getInternalObject() {
        return showtimeHandle;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                                    "MovieShowtimeSearchRequest.isRequestInProgress()", "");
        }
        // The result is kept in a local so the closing log entry can record it.
        boolean rst = showtimeHandle.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                                    "MovieShowtimeSearchRequest.isRequestInProgress()", rst + "");
        }
        return rst;
    }

    /**
     * Start this movie showtime search request.
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                                    "MovieShowtimeSearchRequest.startRequest()", "");
        }
        SearchRequest4 request =
            (SearchRequest4) showtimeHandle.getHandler();
        // Each call executes the stored query again through the same request.
        request.request((MovieSearchQuery) showtimeHandle.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                                    "MovieShowtimeSearchRequest.startRequest()", "");
        }
    }
}
