package com.evridor.map.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.SearchSession;
import com.jalnetec.nb.data.SearchResult3;
import com.jalnetec.nb.search.SearchResultsPage;

import ltk.sdk.MovieShowtimeSearchHandler;
import ltk.sdk.MovieSearchParams;
import ltk.sdk.RequestFactory;
import ltk.sdk.RequestValidator;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchTask;

/**
 * <p>
 * MovieShowtimeSearchRequest is used to initiate the movie showtime search session.
 * 
 *
 * @see MovieShowtimeSearchInformation
 * @see MovieShowtimeSearchListener
 */
public class MovieShowtimeSearchRequest extends SearchRequest implements LTKObject {

    /**
     * Set by startSearch in both constructors. The paging constructor holds the prior request's
     * task here only until startSearch replaces it.
     */
    private SearchTask showtimeTask;

    /**
     * Constructs a <code>MovieShowtimeSearchRequest</code> object.
     * 
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param priorInformation
     *            MovieSearchInformation created during the prior MovieSearchRequest search
     * @param index
     *            The movie index will be used to decide which movie will be used to get the movie showtimes.
     * @param sliceSize
     *            Returning maximum number of results in the search result.
     * @param priorRequest
     *            The prior movie search request
     * @param listener
     *            MovieShowtimeSearchListener is an interface for communicating the search result or error information
     *            to the application.
     * @throws IllegalArgumentException
     *             if any of the following param is null: context, priorInformation, priorRequest, listener.
     *             <p>
     *             if the sliceSize is not -1 and not in [1.. 50]
     *             <p>
     * @exception IndexOutOfBoundsException
     *                if the index is invalid.
     */
    public MovieShowtimeSearchRequest(LTKContext context,
            MovieSearchInformation priorInformation, MovieSearchRequest priorRequest,
            int index, int sliceSize, MovieShowtimeSearchListener listener) {
        // priorRequest is tested last in the chain below. With a null priorRequest and a bad
        // sliceSize, the message reports sliceSize.
        if (context == null || priorInformation == null || sliceSize < -1 || sliceSize > 50
                || sliceSize == 0 || listener == null || priorRequest == null) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (priorInformation == null) {
                throw new IllegalArgumentException("information is null");
            }
            else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else {
                throw new IllegalArgumentException("request is null");
            }
        }
        // The index is checked against the prior result count only after the argument checks pass.
        // A bad index raises IndexOutOfBoundsException, not IllegalArgumentException.
        if (!RequestValidator.isValidIndex(priorInformation.getResultCount(), index)) {
            throw new IndexOutOfBoundsException("movieIndex is invalid");
        }

        // priorRequest must have been built by MovieSearchRequest. Its task's params are cast to
        // MovieSearchParams without a type check.
        SearchTask task = (SearchTask) priorRequest.getInternalObject();
        MovieSearchParams params = (MovieSearchParams) task.getParams();

        // -1 becomes 10. Values 1..50 are used as given.
        if (sliceSize == -1) { // use default
            sliceSize = 10;
        }
        params.setSliceSize(sliceSize);

        // The event content at index must wrap a SearchResult3. Its search filter is copied into
        // the params before the task is built.
        SearchResult3 poiSearchResult = (SearchResult3) priorInformation.getEventContent(index)
                .getInternalObject();
        params.setSearchFilter(poiSearchResult.getSearchFilter());

        startSearch(context, listener, params);
    }

    /**
     * Constructs a <code>MovieShowtimeSearchRequest</code> object. This constructor should be called to get another
     * page of the movie showtime search results from a movie showtime search which has been performed already.
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param priorShowtimeSearchRequest
     *            The existing MovieShowtimeSearchRequest
     * @param priorShowtimeSearchInfo
     *            MovieShowtimeSearchInformation associated with the MovieShowtimeSearchRequest.
     * @param cmd
     *            The command indicates how to retrieve another page from the results computed for the existing search
     *            request. Either 2 or 3.
     * @param listener
     *            MovieShowtimeSearchListener is an interface for communicating the search result or error information
     *            to the application.
     * @throws IllegalArgumentException
     *             if any of the following params is null: context, priorRequest, priorInformation, listener.
     *             <p>
     *             if the cmd is neither 2 nor 3
     */
    public MovieShowtimeSearchRequest(LTKContext context,
            MovieShowtimeSearchRequest priorShowtimeSearchRequest,
            MovieShowtimeSearchInformation priorShowtimeSearchInfo, byte cmd,
            MovieShowtimeSearchListener listener) {
        // cmd must be exactly 2 or 3. Any other byte gets the "invalid iteratorCommand" message.
        if (context == null || priorShowtimeSearchRequest == null
                || priorShowtimeSearchInfo == null || listener == null
                || !(cmd == 2 || cmd == 3)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (priorShowtimeSearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            }
            else if (priorShowtimeSearchInfo == null) {
                throw new IllegalArgumentException("information is null");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }

        // The prior task is read only to reach its params. startSearch below assigns a new task to
        // showtimeTask.
        showtimeTask = (SearchTask) priorShowtimeSearchRequest.getInternalObject();
        MovieSearchParams params = (MovieSearchParams) showtimeTask.getParams();

        // The prior information must wrap a SearchResultsPage. The iterator command is set
        // relative to that page.
        params.setIteratorCommand(
                cmd,
                (SearchResultsPage) priorShowtimeSearchInfo.getInternalObject()
        );

        startSearch(context, listener, params);
    }

    /**
     * Internal method creating the search task.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param listener
     *            MovieShowtimeSearchListener is an interface for communicating the search result or error information
     *            to the application.
     * @param params
     *            MovieSearchParams for search.
     */
    private void startSearch(LTKContext context, MovieShowtimeSearchListener listener,
            MovieSearchParams params) {
        // Builds a new task on the context's search session with the given params. Nothing is sent
        // until startRequest is called.
        MovieShowtimeSearchListenerImpl l = new MovieShowtimeSearchListenerImpl(this, listener);
        NBIContextImpl iContext = (NBIContextImpl) context.getInternalObject();
        MovieShowtimeSearchHandler h = new MovieShowtimeSearchHandler(l);
        SearchSession searchSession = iContext.getSearchSession();
        SearchRequest4 r = RequestFactory.create(h, searchSession);
        showtimeTask = new SearchTask(r, params);
    }

    @Override
    public void cancelRequest() {
        // When API logging is enabled, the call is logged with 0 before the operation and 1 after
        // it.
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
        showtimeTask.cancel();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "MovieShowtimeSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return showtimeTask;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "MovieShowtimeSearchRequest.isRequestInProgress()", "");
        }
        // The result is also written to the closing log entry.
        boolean result = showtimeTask.isInProgress();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "MovieShowtimeSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "MovieShowtimeSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) (showtimeTask.getRequest())).start((MovieSearchParams) (showtimeTask
                                                                             .getParams()));
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "MovieShowtimeSearchRequest.startRequest()", "");
        }
    }
}
