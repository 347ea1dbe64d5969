package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.SearchResult2;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchValidator;
import ltk.sdk.TheaterSearchQuery;
import ltk.sdk.SearchStatusHandler;

/**
 * This class makes a search calls to find showtime information based on a
 * <code>ResultInformation</code> returned by
 * <code>TheaterSearchRequest</code>. <code>TheaterSearchRequest</code>
 * can use the search text to find the theaters play a specific movie. That
 * search result can be used to get the theater showtime for a specific movie.
 */
public class TheaterShowtimeSearchRequest extends SearchRequest implements
        LTKObject {

    /** Internal objects */
    private SearchRequestHandle showtimeHandle;

    /**
     * Constructs a <code>TheaterShowtimeSearchRequest</code> object.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param theaterSearchResult
     *            The theater search result to search for showtimes
     * @param theaterIndex
     *            The index of the theater
     * @param request
     *            The theater search request
     * @param sliceSize
     *            The slice size
     * @param listener
     *            The listener of the theater showtime request
     * @throws IllegalArgumentException
     *             When any parameters are null
     * @throws IndexOutOfBoundsException
     *             When the theater index is invalid
     */
    public TheaterShowtimeSearchRequest(LTKContext context,
                                        TheaterSearchInformation theaterSearchResult,
                                        int theaterIndex,
                                        TheaterSearchRequest request,
                                        int sliceSize,
                                        TheaterShowtimeSearchListener listener) {
        // Checks run in this order, so a null request is reported only after the listener passes.
        // A bad index throws IndexOutOfBoundsException instead of IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else if (theaterSearchResult == null) {
            throw new IllegalArgumentException("information is null");
        } else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
            throw new IllegalArgumentException("sliceSize is incorrect");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        } else if (request == null) {
            throw new IllegalArgumentException("request is null");
        } else if (!SearchValidator.isValidIndex
                   (theaterSearchResult.getResultCount(), theaterIndex)) {
            throw new IndexOutOfBoundsException("theaterIndex is invalid");
        }
        // The theater request's internal object must be a SearchRequestHandle holding a
        // TheaterSearchQuery. A copy of it is narrowed, so the theater request keeps its search.
        TheaterSearchQuery query = (TheaterSearchQuery) ((TheaterSearchQuery) ((SearchRequestHandle) request.getInternalObject())
            .getParameters()).copy();

        // The filter comes from the theater at theaterIndex, whose POI must wrap a SearchResult2.
        query.setSearchFilter(((SearchResult2) theaterSearchResult
                .getPOI(theaterIndex).getInternalObject()).getSearchFilter());

        // -1 selects the default slice size
        query.setSliceSize(sliceSize == -1 ?
                           10 :
                           sliceSize);
        
        // The request is built here rather than in a helper. This class has only this one
        // constructor.
        TheaterShowtimeSearchListenerImpl iListener =
            new TheaterShowtimeSearchListenerImpl(this, listener);
                SearchRequest4 searchRequest = SearchRequest4.create
            (new SearchStatusHandler(iListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());

        // The handle pairs the showtime task's request with the filtered query. startRequest
        // executes that query.
        showtimeHandle = new SearchRequestHandle(searchRequest, query);
    }

    @Override
    public void cancelRequest() {
        // When API call logging is on, one entry is written before the call and one after it.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "TheaterShowtimeSearchRequest.cancelRequest()", "");
        }
        showtimeHandle.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "TheaterShowtimeSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns <code>SearchRequestHandle</code>.
     * 
     * @return The <code>SearchRequestHandle</code>
     */
    @Override
    public Object getInternalObject() {
        return showtimeHandle;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                                    "TheaterShowtimeSearchRequest.isRequestInProgress()", "");
        }
        // The result is kept in a local so the closing log entry can record it.
        boolean rst = showtimeHandle.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                                    "TheaterShowtimeSearchRequest.isRequestInProgress()", rst + "");
        }
        return rst;
    }

    /** 
     * Start this theater showtime search request.
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                                    "TheaterShowtimeSearchRequest.startRequest()", "");
        }
        SearchRequest4 request =
            (SearchRequest4) showtimeHandle.getHandler();
        // Each call executes the stored query again through the same request.
        request.request((TheaterSearchQuery) showtimeHandle.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,
                                    "TheaterShowtimeSearchRequest.startRequest()", "");
        }
    }
}
