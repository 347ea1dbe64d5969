package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.Pair;

import ltk.sdk.EventSearch;
import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.SearchValidator;

/**
 * This represents the Event Search request. It can be used to start, cancel and query a
 * request. It can also be used for getting the next and previous page of results.
 */
public class EventSearchRequest extends SearchRequest implements LTKObject {
    /**
     * Assigned by initOperation at the end of every constructor. All public methods dereference
     * it, so it is set once construction returns.
     */
    private SearchRequestHandle operation;

    /**
     * Constructs a request object for getting the next or previous page.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param request
     *            EventSearchRequest
     * @param searchInfo
     *            Original Event Search Information
     * @param iteratorCmd
     *            Command constant indicating which page to move to; must be 2 or 3
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, request is null,
     *             information is null, listener is null, iteratorCmd is not 2 or 3
     */
    public EventSearchRequest(
            LTKContext context,
            EventSearchRequest request,
            EventSearchInformation searchInfo,
            byte iteratorCmd,
            EventSearchListener listener) {
        // A single combined test runs first. The individual checks then throw for the first
        // failing argument, in the order context, request, searchInfo, listener, iteratorCmd.
        if (context == null || request == null || searchInfo == null || listener == null
                || (iteratorCmd != 2
                        && iteratorCmd != 3)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (request == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (searchInfo == null) {
                throw new IllegalArgumentException("information is null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (iteratorCmd != 2
                    && iteratorCmd != 3) {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }

        // The query comes from the earlier request's operation, so the next page continues the
        // same search with its categories, times and slice size.
        EventSearch eventSearch = (EventSearch) ((SearchRequestHandle) request
                .getInternalObject()).getParameters();
        // Moves the query relative to the result held by searchInfo. iteratorCmd can only be 2 or
        // 3 here.
        eventSearch
                .setSearchStyle(
                        iteratorCmd,
                        (POISearchResult) searchInfo.getInternalObject());

        initOperation(context, listener, eventSearch);
    }

    /**
     * Constructs the Event Search request. It allows user to send Event search request by specifying the event
     * information.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param searchInfo
     *            Event summary search information
     * @param request
     *            Event summary search request
     * @param eventIndex
     *            The event index in event summary information to send Event search request.
     * @param sliceSize
     *            The maximum number of results to be returned in each page.
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, request is null, information
     *             is null, sliceSize is less than -1 or larger than 50 or equal to 0, or listener is null.
     * @throws IndexOutOfBoundsException
     *             One of the following has occurred: if eventIndex is invalid
     */
    public EventSearchRequest(
            LTKContext context,
            EventSummarySearchInformation searchInfo,
            EventSummarySearchRequest request,
            int eventIndex,
            int sliceSize,
            EventSearchListener listener) {
        // sliceSize accepts -1 or 1 to 50. searchInfo.getResultCount() is only reached after the
        // null test on searchInfo has short-circuited.
        if (context == null || searchInfo == null || (sliceSize < -1
                || sliceSize > 50 || sliceSize == 0)
                || listener == null || request == null
                || !SearchValidator.isValidIndex(searchInfo.getResultCount(), eventIndex)) {
            // Exceptions follow this order: context, request, searchInfo, sliceSize, listener,
            // then eventIndex, which alone raises IndexOutOfBoundsException.
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (request == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (searchInfo == null) {
                throw new IllegalArgumentException("information is null");
            }
            if (sliceSize < -1
                    || sliceSize > 50
                    || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (!SearchValidator.isValidIndex(searchInfo.getResultCount(), eventIndex)) {
                throw new IndexOutOfBoundsException("eventIndex is invalid");
            }

        }

        // A copy of the summary query is narrowed, so the summary request keeps its own search.
        EventSearch eventSearch = (EventSearch) ((EventSearch) ((SearchRequestHandle) request
                .getInternalObject()).getParameters()).copy();
        // The copied query's categories are replaced by the single category of the chosen event,
        // narrowing the search to that event.
        eventSearch.clearCategories();
        eventSearch.addCategory(
                searchInfo.getEventSummary(eventIndex).getCategory().getCode());	
        // Start and end are both set to the event's own time, so the window covers that one
        // instant.
        long time = searchInfo.getEventSummary(eventIndex).getTime();
        eventSearch.setStartTime(time);
        eventSearch.setEndTime(time);
        // Adds name/value parameters to the query: proxmatch=1 and the event count taken from the
        // summary.
        eventSearch.addParameter("proxmatch", "1");
        eventSearch.addParameter("count", String.valueOf(searchInfo.getEventSummary( eventIndex).getCount()));
        // -1 selects the default of 10. Any other accepted value, for example 25, is used as
        // given.
        eventSearch.setSliceSize(sliceSize == -1 ? 10 : sliceSize);

        initOperation(context, listener, eventSearch);
    }

    /**
     * Runs last so the handler and operation wrap the query as the constructor configured it.
     * Replies reach the caller's listener through EventSearchListenerImpl, which also carries this
     * request.
     */
    private void initOperation(LTKContext context, EventSearchListener listener, EventSearch eventSearch) {
        EventSearchListenerImpl listenerImpl = new EventSearchListenerImpl(this, listener);
        NBIContextImpl ctxImpl = (NBIContextImpl) context.getInternalObject();
        SearchRequest4 searchRequest = SearchRequest4
                .create(
                        new SearchStatusHandler(listenerImpl),
                        ctxImpl.getNBContext());
        operation = new SearchRequestHandle(searchRequest, eventSearch);
    }

    /**
     * Cancels this request and stops all activities related to it.
     */
    @Override
    public void cancelRequest() {
        // The logging pair around the call only runs when NbiConfig.flagSG is set.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.cancelRequest()", "");
        }
        operation.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Gets the internal request object.
     * 
     * @return the internal operation object
     */
    @Override
    public Object getInternalObject() {
        return operation;
    }

    /**
     * Checks if the current request is in progress or not. It returns true if no response has been received
     * for this request, otherwise it returns false.
     * 
     * @return true if this request is in progress, false otherwise.
     */
    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.isRequestInProgress()", "");
        }
        boolean req = operation.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.isRequestInProgress()", "" + req);
        }
        return req;
    }

    /**
     * Starts the search request.
     */
    @Override
    public void startRequest() {
        // Both casts hold because initOperation always stores a SearchRequest4 and an EventSearch.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) operation
                .getHandler()).request((EventSearch) operation.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchRequest.startRequest()", "");
        }
    }
}
