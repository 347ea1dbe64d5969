package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchResultSet;
import ltk.sdk.SingleSearchFactory;
import ltk.sdk.SearchCallbackAdapter;
import ltk.sdk.TheaterSearchListenerImpl;

/**
 * <div class="locale_eng">TheaterSingleSearchRequest handles requests for theater search.</div>
 * 
 * @see TheaterSingleSearchListener
 * @exclude
 */
public class TheaterSingleSearchRequest implements LTKObject, LTKRequest {
    /**
     * Holds the search handler together with its parameters. Every public method reads it. Each
     * constructor assigns it last, after all checks, so a constructor that throws never returns a
     * half-built request.
     */
    private SearchRequestHandle nbRequest = null;

    /**
     * Requests another page of results of an earlier theater search.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>.
     * @param requestPreviousPopularVenuesSearch The request of the earlier search whose next/previous page of results
     *            is wanted.
     * @param results Contains information about the slice of count it should request. It must not be null.
     * @param iteratorCommand 2 requests the next page, 3 the previous page. No other value is accepted.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @throws IllegalArgumentException if iteratorCommand is neither 2 nor 3.
     * @throws IllegalStateException when the next page is requested but there are no more results.
     */
    public TheaterSingleSearchRequest(LTKContext context, LTKRequest requestPreviousPopularVenuesSearch,
            SingleSearchInformation results, byte iteratorCommand, TheaterSingleSearchListener listener) {
        // All four arguments are null-checked before any of them is read. A null fails here with
        // an IllegalArgumentException naming the type, instead of failing later on a cast or call.
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator
                .requireNonNull(TheaterSingleSearchRequest.class.getSimpleName(), requestPreviousPopularVenuesSearch);
        SingleSearchValidator.requireNonNull(SingleSearchInformation.class.getSimpleName(), results);
        SingleSearchValidator.requireNonNull(TheaterSingleSearchListener.class.getSimpleName(), listener);
        // Only 2 (next page) and 3 (previous page) are accepted. Any other byte is rejected before
        // the earlier request is touched.
        if ((iteratorCommand != 2) && iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }
        // A previous page may be requested even when hasMoreResults() is false. Only forward
        // paging needs further results to exist.
        if ((iteratorCommand == 2) && !results.hasMoreResults()) {
            throw new IllegalStateException("There are no more results for this request");
        }
        // The earlier request's internal object must be a SearchRequestHandle whose parameters are a
        // SingleSearchRequest2. Otherwise these casts throw ClassCastException.
        SearchRequestHandle nbRequest = (SearchRequestHandle) requestPreviousPopularVenuesSearch
                .getInternalObject();
        // The object returned by getParameters() gets the paging command and is then passed to the
        // new SearchRequestHandle. The new search therefore uses the earlier search's parameters, with
        // only the iterator command set here.
        SingleSearchRequest2 searchRequest = (SingleSearchRequest2) nbRequest.getParameters();
        // The internal object of the results marks where paging continues from. It must be a
        // SearchResultSet.
        searchRequest.setSearchStyle(iteratorCommand, (SearchResultSet) results.getInternalObject());

        // Pairs this request with the caller's listener for the responses of this search.
        TheaterSearchListenerImpl ltkListener = new TheaterSearchListenerImpl(
                this, listener);
        // The context's internal object must be an NBIContextImpl.
        NBIContextImpl nbiContext = (NBIContextImpl) context.getInternalObject();
        // A new SingleSearch handler is created for every request. No search runs until
        // startRequest() calls execute.
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(ltkListener),
                nbiContext.getNBContext());
        this.nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * Used when processing a theater search request for a related search.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>.
     * @param relatedSearch The related search whose search filter is used. It must not be null.
     * @param regions The search region(bounding box or center point)to search in. It must not be null or empty.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @param configuration User configuration for the request. It must not be null.
     * @throws IllegalArgumentException if an argument is null or invalid.
     */
    public TheaterSingleSearchRequest(LTKContext context, RelatedSearch relatedSearch, SearchRegion[] regions,
            TheaterSingleSearchListener listener, SingleSearchConfiguration configuration) {
        // relatedSearch goes in the listener slot, so only its non-nullness is checked there. The
        // real listener is checked on the next line. The context, the regions and a slice size
        // from 1 to 50 are checked as well.
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, relatedSearch, configuration);
        SingleSearchValidator.requireNonNull(TheaterSingleSearchListener.class.getSimpleName(), listener);

        NBIContextImpl nbiContext = (NBIContextImpl) context.getInternalObject();

        // relatedSearch.getSearchFilter() and its internal object must be non-null. The internal
        // object must be a SearchFilter. No keyword is passed; the related search's filter drives
        // the query.
        SingleSearchRequest2 searchRequest = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                regions, 0,
                (SearchFilter) relatedSearch.getSearchFilter().getInternalObject(), configuration);
        TheaterSearchListenerImpl ltkListener = new TheaterSearchListenerImpl(
                this, listener);
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(ltkListener),
                nbiContext.getNBContext());
        nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * Used when processing a theater search request.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>. It must not be null.
     * @param searchRegions The search region(bounding box or center point) list to search in. It must not be null or
     *            empty.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @param configuration User configuration for the request. It must not be null.
     * @throws IllegalArgumentException if an argument is null or invalid.
     */
    public TheaterSingleSearchRequest(LTKContext context, SearchRegion[] searchRegions,
            TheaterSingleSearchListener listener, SingleSearchConfiguration configuration) {
        // Needs a context, a non-empty regions array whose first entry has a center, a listener,
        // and a slice size from 1 to 50.
        SingleSearchValidator.validateRegionsListenerConfig(context, searchRegions, listener, configuration);
        if (-1 == configuration.getSliceSize()) {
            configuration.setExtendedConfiguration(10);
        }

        // No filter is passed in, so the factory builds one. The cast below needs that filter to
        // be a SingleSearchFilter.
        SingleSearchRequest2 searchRequest = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                searchRegions, 12, null, configuration);

        ((SingleSearchFilter) searchRequest.getSearchFilter())
                .setSource((byte) 29);

        TheaterSearchListenerImpl ltkListener = new TheaterSearchListenerImpl(
                this, listener);
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(ltkListener),
                ((NBIContextImpl) context.getInternalObject()).getNBContext());
        nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * Used when processing a theater search request for a theater and a start time.
     * 
     * @hide
     * @param context The application context for the particular <code>LTKManager</code>. It must not be null.
     * @param searchRegions The search region(bounding box or center point) list to search in. It must not be null or
     *            empty.
     * @param listener Listener that will receive the response (success or error status). This should not be null.
     * @param configuration User configuration for the request. It must not be null.
     * @param theaterID The theater to search. It must not be null.
     * @param startTime The start time to search for. It must not be null.
     * @param keyName The search key name. It must not be null.
     * @throws IllegalArgumentException if an argument is null or invalid.
     */
    public TheaterSingleSearchRequest(LTKContext context, SearchRegion[] searchRegions,
            TheaterSingleSearchListener listener, SingleSearchConfiguration configuration, String theaterID,
            String startTime, String keyName) {
        // The three strings are checked only for null. An empty theaterID, startTime or keyName
        // still passes.
        SingleSearchValidator.validateRegionsListenerConfig(context, searchRegions, listener, configuration);
        SingleSearchValidator.requireNonNull("theaterID", theaterID);
        SingleSearchValidator.requireNonNull("startTime", startTime);
        SingleSearchValidator.requireNonNull("keyName", keyName);

        if (-1 == configuration.getSliceSize()) {
            configuration.setExtendedConfiguration(10);
        }

        // keyName becomes the search keyword. The theater and the start time are added afterwards
        // as name/value pairs on the filter the factory built.
        SingleSearchRequest2 searchRequest = SingleSearchParameterFactory.createSingleSearchParameters(context,
                keyName, searchRegions, 1, null, configuration);

        searchRequest.getSearchFilter().addFilter(
                new Pair("theater-id", theaterID));
        searchRequest.getSearchFilter().addFilter(
                new Pair("start-time", startTime));
        ((SingleSearchFilter) searchRequest.getSearchFilter())
                .setSource((byte) 29);

        TheaterSearchListenerImpl ltkListener = new TheaterSearchListenerImpl(
                this, listener);
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(ltkListener),
                ((NBIContextImpl) context.getInternalObject()).getNBContext());
        nbRequest = new SearchRequestHandle(singleSearch, searchRequest);
    }

    /**
     * To cancel request, actually terminate the network operations.
     * 
     */
    @Override
    public void cancelRequest() {
        // Entry and exit of each public call are logged only when NbiConfig.flagSG is set. The
        // logged name is the generic SingleSearchRequest one.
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
     */
    @Override
    public Object getInternalObject() {
        // Returns the SearchRequestHandle. The paging constructor depends on this to reach an earlier
        // search's parameters.
        return nbRequest;
    }

    /**
     * To check whether the request is in progress.
     * 
     * @return true if the request is in progress, else false will return
     */
    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "SingleSearchRequest.isRequestInProgress()", "");
        }
        // The in-progress state is read from the holder each time; this class stores no state of
        // its own.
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
        // Calls execute on the handler with the parameters stored at construction time.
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

    /**
     * @hide
     * @param context
     */
    public void updateInvocationContext(InvocationContext context) {
        // Passes the holder to SearchHelper, so the invocation context applies to this request's
        // handler and parameters.
        SearchHelper.updateInvocationContext(context, nbRequest);
    }
}
