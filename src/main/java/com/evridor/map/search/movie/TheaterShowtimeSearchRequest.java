package com.evridor.map.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.SearchSession;
import com.jalnetec.nb.data.SearchResult2;

import ltk.sdk.RequestFactory;
import ltk.sdk.RequestValidator;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchTask;
import ltk.sdk.TheaterSearchParams;
import ltk.sdk.TheaterShowtimeSearchHandler;

/**
 * <p>
 * TheaterShowtimeSearchRequest is used to initiate the theater showtime search session.
 * 
 *
 * @see TheaterShowtimeSearchListener
 */
public class TheaterShowtimeSearchRequest extends SearchRequest implements LTKObject {

    /**
     * Created once at the end of the constructor. Construction fails before this point if any
     * check throws.
     */
    private SearchTask showtimeTask;

    /**
     * Constructs a <code>TheaterShowtimeSearchRequest</code> object.
     * 
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param priorInformation
     *            TheaterSearchInformation created during the prior TheaterSearchRequest search
     * @param index
     *            The index will be used to decide which theater will be used to get the theater showtimes.
     * @param priorRequest
     *            The prior theater search request
     * @param sliceSize
     *            Returning maximum number of results in the search result.
     * @param listener
     *            TheaterShowtimeSearchListener is an interface for communicating the search result or error
     *            information to the application.
     * @throws IllegalArgumentException
     *             if any of the following param is null: context, priorInformation, priorRequest, listener.
     *             <p>
     *             if the sliceSize is not -1 and not in [1.. 50]
     *             <p>
     * @exception IndexOutOfBoundsException
     *                if the index is invalid.
     */
    public TheaterShowtimeSearchRequest(LTKContext context,
            TheaterSearchInformation priorInformation, int index, TheaterSearchRequest priorRequest,
            int sliceSize, TheaterShowtimeSearchListener listener) {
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
        // The index is checked only after the argument checks pass. It must be valid for the prior
        // result count, otherwise IndexOutOfBoundsException is raised.
        if (!RequestValidator.isValidIndex(priorInformation.getResultCount(), index)) {
            throw new IndexOutOfBoundsException("theaterIndex is invalid");
        }

        // priorRequest must hold a SearchTask whose params are TheaterSearchParams. Unlike the
        // theater paging constructor, these casts are not preceded by a type check.
        SearchTask task = (SearchTask) priorRequest.getInternalObject();
        TheaterSearchParams params = (TheaterSearchParams) task.getParams();

        // The POI at index must wrap a SearchResult2. Its search filter is copied into the params.
        SearchResult2 poiSearchResult = (SearchResult2) priorInformation.getPOI(index)
                .getInternalObject();
        params.setSearchFilter(poiSearchResult.getSearchFilter());

        // -1 becomes 10. Values 1..50 are used as given.
        if (sliceSize == -1) { // use default
            sliceSize = 10;
        }
        params.setSliceSize(sliceSize);

        // Builds the task inline on the context's search session. Nothing is sent until
        // startRequest is called.
        TheaterShowtimeSearchListenerImpl l = new TheaterShowtimeSearchListenerImpl(this, listener);
        NBIContextImpl iContext = (NBIContextImpl) context.getInternalObject();
        TheaterShowtimeSearchHandler h = new TheaterShowtimeSearchHandler(l);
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
                    "TheaterShowtimeSearchRequest.cancelRequest()", "");
        }
        showtimeTask.cancel();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "TheaterShowtimeSearchRequest.cancelRequest()", "");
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
                    "TheaterShowtimeSearchRequest.isRequestInProgress()", "");
        }
        boolean result =  showtimeTask.isInProgress();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "TheaterShowtimeSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "TheaterShowtimeSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) (showtimeTask.getRequest()))
                .start((TheaterSearchParams) (showtimeTask.getParams()));
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "TheaterShowtimeSearchRequest.startRequest()", "");
        }

    }
}
