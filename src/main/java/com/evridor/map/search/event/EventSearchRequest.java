/*
 * Builds and runs an event search on the ltk.sdk search API. Each constructor checks its arguments
 * and configures an EventSearch taken from an earlier request, either by paging through that
 * request's results or by narrowing the search to one event summary item. Each then calls
 * setupRequest, which pairs a new SearchRequest4 with that search inside an ActiveSearch stored in
 * mRequest and registers an EventSearchListenerImpl that forwards POISearchResult replies to the
 * caller's listener. startRequest, cancelRequest and isRequestInProgress all act on that stored
 * pair.
 */
package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.data.Pair;

import ltk.sdk.ActiveSearch;
import ltk.sdk.EventSearch;
import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchRequestFactory;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.ValidationUtil;

public class EventSearchRequest extends SearchRequest
        implements LTKObject {
    /**
     * Every constructor ends in setupRequest, so this is set once construction succeeds; it holds
     * both the SearchRequest4 and the EventSearch that startRequest unpacks.
     */
    private ActiveSearch mRequest;

    /**
     * Constructs an event search with a pre-configured request.
     * 
     * @param context
     *            the context.
     * @param searchRequest
     *            the pre-configured request.
     * @param searchInformation
     *            the search information of the current results.
     * @param iteratorCommand
     *            the iterator command; only 2 and 3 are accepted
     * @param eventSearchListener
     *            the listener
     * @throws IllegalArgumentException
     *             if certain parameters doesn't satisfy the preconditions.
     */
    public EventSearchRequest(LTKContext context, EventSearchRequest searchRequest, EventSearchInformation searchInformation,
            byte iteratorCommand, EventSearchListener eventSearchListener) {
        // The combined test only guards the detailed checks. Because && binds tighter than ||, the
        // last clause reads as (iteratorCommand != 2 && iteratorCommand != 3), so only 2 and 3
        // pass. Inside, the checks run in parameter order and the first failure throws: a null
        // context with a bad command reports only "context is null".
        if ((context == null) || (searchRequest == null) || (searchInformation == null) ||
                (eventSearchListener == null) || ((iteratorCommand != 2))
                && iteratorCommand != 3) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (searchRequest == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (searchInformation == null) {
                throw new IllegalArgumentException("information is null");
            }
            if (eventSearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (iteratorCommand != 2
                    && iteratorCommand != 3) {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }
        // The casts require the earlier request's internal object to be an ActiveSearch holding an
        // EventSearch, and the information's internal object to be a POISearchResult.
        ActiveSearch searchSrcRequest = (ActiveSearch) searchRequest.getInternalObject();
        EventSearch search = (EventSearch) searchSrcRequest.getSearch();
        POISearchResult srcPage = (POISearchResult)
                searchInformation.getInternalObject();
        // Nothing but the iterator command is set here, so the search keeps whatever the earlier
        // request configured on that object.
        search.setIteratorCommand(iteratorCommand, srcPage);

        setupRequest(context, eventSearchListener, search);
    }

    /**
     * Constructs an event search by using the event summary item search information
     * 
     * @param context
     *            the context
     * @param eventSummarySearchInformation
     *            the event summary search information
     * @param eventSummarySearchRequest
     *            the event summary search request
     * @param eventIndex
     *            the index of the event summary item in the event summary search results.
     * @param resultSliceSize
     *            the number of results to be returned, between 1 and 50, or -1 for the default of 10
     * @param eventSearchListener
     *            the event listener
     * @throws IllegalArgumentException
     *             if a parameter is null or <code>resultSliceSize</code> is out of range
     * @throws IndexOutOfBoundsException
     *             if <code>eventIndex</code> is invalid
     */
    public EventSearchRequest(LTKContext context,
            EventSummarySearchInformation eventSummarySearchInformation,
            EventSummarySearchRequest eventSummarySearchRequest, int eventIndex,
            int resultSliceSize, EventSearchListener eventSearchListener) {
        // Valid slice sizes are -1 and 1 to 50, so 0, -2 and 51 are rejected. isValidIndex is
        // reached only with non-null information, because the null test comes before it both in
        // this guard and in the else-if chain.
        if (context == null || eventSummarySearchInformation == null
                || resultSliceSize < -1
                || resultSliceSize > 50
                || resultSliceSize == 0 || eventSearchListener == null
                || eventSummarySearchRequest == null
                || !ValidationUtil.isValidIndex(eventSummarySearchInformation.getResultCount(), eventIndex)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (eventSummarySearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else if (eventSummarySearchInformation == null) {
                throw new IllegalArgumentException("information is null");
            } else if (resultSliceSize < -1
                    || resultSliceSize > 50
                    || resultSliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (eventSearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (!ValidationUtil.isValidIndex(eventSummarySearchInformation.getResultCount(), eventIndex)) {
                throw new IndexOutOfBoundsException("eventIndex is invalid");
            }
        }

        // The EventSearch returned by the summary request's ActiveSearch is edited in place below
        // and then wrapped into this request.
        ActiveSearch searchSrcRequest = (ActiveSearch) eventSummarySearchRequest.getInternalObject();
        EventSearch search = (EventSearch) searchSrcRequest.getSearch();

        // The filter is cleared first, so the category code and the pairs below are added to an
        // empty filter.
        search.resetFilter();

        search.setTextFilter(eventSummarySearchInformation.getEventSummary(eventIndex).getCategory().getCode());

        // Start and end are both set to the item's time, so the search window begins and ends at
        // that value. Unlike the summary constructor, no TimeUtil conversion is applied.
        long time = eventSummarySearchInformation.getEventSummary(eventIndex).getTime();
        search.setStartTime(time);
        search.setEndTime(time);

        // Two name-value pairs are added: "proxmatch" fixed at "1", and "count" holding the item's
        // count as decimal text, so a count of 7 adds ("count", "7"). The variable is reused for
        // the second pair.
        Pair proximityCountPair = new Pair("proxmatch", "1");
        search.getFilter().addPair(proximityCountPair);

        proximityCountPair = new Pair("count",
                String.valueOf(eventSummarySearchInformation.getEventSummary(eventIndex).getCount()));
        search.getFilter().addPair(proximityCountPair);
        // -1 selects the default of 10; any other accepted value from 1 to 50 is used as given.
        search.setSliceSize(resultSliceSize == -1 ? 10
                : resultSliceSize);

        setupRequest(context, eventSearchListener, search);
    }

    /**
     * Set up event search request.
     */
    private void setupRequest(LTKContext context,
            EventSearchListener eventSearchListener, EventSearch search) {
        // The inner listener is given this request so that the reply can be handed back with it.
        // It is wrapped in a SearchStatusHandler for a SearchRequest4 created on the context's NB
        // context.
        EventSearchListenerImpl innerListener = new EventSearchListenerImpl(this,
                eventSearchListener);

        // The cast requires the LTKContext's internal object to be an NBIContextImpl.
        NBIContextImpl internalContext = (NBIContextImpl) context.getInternalObject();

        SearchRequest4 request = SearchRequestFactory.createSearchRequest(new SearchStatusHandler(
                innerListener), internalContext.getNBContext());

        // startRequest later takes the request and the search back out of this pair.
        mRequest = new ActiveSearch(request, search);
    }

    @Override
    public void cancelRequest() {

        // The trace codes 0 and 1 bracket the call when tracing is enabled; the cancellation
        // itself goes through the stored ActiveSearch.
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.cancelRequest()", "");
        }
        mRequest.cancel();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return mRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.isRequestInProgress()", "");
        }

        // The state comes from the ActiveSearch and is also appended as text, such as "true", to
        // the closing trace entry.
        boolean result = mRequest.isInProgress();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.isRequestInProgress()", ""
                    + result);
        }

        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.startRequest()", "");
        }

        // The casts match what setupRequest stored, a SearchRequest4 and an EventSearch. mRequest
        // is set whenever a constructor has returned normally.
        SearchRequest4 request = (SearchRequest4) mRequest.getRequest();
        request.startSearch((EventSearch) mRequest.getSearch());

        if (NbiConfig.apiTraceEnabled)
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.startRequest()", "");
    }
}
