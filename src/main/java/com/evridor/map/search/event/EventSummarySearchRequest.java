/*
 * Builds and runs an event summary search. The main constructor turns a SearchRegion, query,
 * dates, category filters, venue filter, slice size and extended configuration into a new
 * EventSearch. The paging constructor instead reuses the EventSearch of an earlier request and
 * applies an iterator command to it. Both end in setupRequest, which stores an ActiveSearch
 * pairing the search with a SearchRequest4 whose EventSummarySearchHandler carries an
 * EventSummarySearchListenerImpl built from this request and the caller's listener. startRequest,
 * cancelRequest and isRequestInProgress then act on that stored pair.
 */
package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;

import java.util.Date;

import ltk.sdk.ActiveSearch;
import ltk.sdk.EventSearch;
import ltk.sdk.EventSummarySearchHandler;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchRequestFactory;
import ltk.sdk.TimeUtil;
import ltk.sdk.ValidationUtil;

public class EventSummarySearchRequest extends SearchRequest
        implements LTKObject {
    /**
     * Assigned once by setupRequest at the end of each constructor; every public method below
     * dereferences it.
     */
    private ActiveSearch mRequest;

    /**
     * Constructor
     * 
     * @param context
     *            the LTKContext to use for this request
     * @param searchRegion
     *            the SearchRegion to search in
     * @param queryString
     *            the search query
     * @param eventFilters
     *            the list of Event filters
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param venueFilter
     *            the rating to filter events
     * @param sliceSize
     *            the number of results to be returned.
     *            Only values between 1 and 50, or -1 for the default of 10, are accepted
     * @param extendedConfiguration
     *            indicates which extended information should be provided in the response.
     * @param eventSummarySearchListener
     *            the event summary search listener
     * @throws IllegalArgumentException
     *             if <code>context</code> is null<br>
     *             or <code>searchRegion</code> is null<br>
     *             or <code>searchRegion</code> center is null<br>
     *             or <code>sliceSize</code> is out of valid range<br>
     *             or <code>eventSummarySearchListener</code> is null<br>
     *             or <code>extendedConfiguration</code> is invalid<br>
     *             or <code>venueFilter</code> is invalid
     */
    public EventSummarySearchRequest(LTKContext context, SearchRegion searchRegion,
            String queryString, String[] eventFilters, Date startDate, Date endDate,
            String venueFilter, int sliceSize, int extendedConfiguration,
            EventSummarySearchListener eventSummarySearchListener) {
        // When several arguments are bad, the order of the checks decides the message: context,
        // region, center, slice size, listener, extended configuration, then rating. Accepted
        // slice sizes are -1 and 1 to 50. Region is tested for null before getCenter() is called,
        // both here and in the chain below.
        if (context == null || searchRegion == null || searchRegion.getCenter() == null
                || (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
                || eventSummarySearchListener == null
                || !ValidationUtil.isValidExtendedConfiguration(extendedConfiguration)
                || !ValidationUtil.isValidRating(venueFilter)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            } else if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            } else if (sliceSize < -1 || sliceSize > 50
                    || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (eventSummarySearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (!ValidationUtil.isValidExtendedConfiguration(extendedConfiguration)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            } else if (!ValidationUtil.isValidRating(venueFilter)) {
                throw new IllegalArgumentException("rating is incorrect.");
            }
        }

        // The search is anchored on the region's center, copied into a GpsPoint by latitude and
        // longitude.
        EventSearch search = new EventSearch(new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter().getLongitude()));
        search.setQuery(queryString);

        // A bounding box is applied only when the box and both of its corners are present; if any
        // is missing, the search has only the center.
        if (searchRegion.getBoundingBox() != null
                && searchRegion.getBoundingBox().getPoint1() != null
                && searchRegion.getBoundingBox().getPoint2() != null) {
            search.setBoundingBox(
                    new GpsPoint(searchRegion.getBoundingBox().getPoint1()
                            .getLatitude(), searchRegion.getBoundingBox().getPoint1()
                            .getLongitude()), new GpsPoint(searchRegion.getBoundingBox()
                            .getPoint2().getLatitude(), searchRegion.getBoundingBox()
                            .getPoint2().getLongitude()));
        }

        // Each date is optional. A given date is converted from its Date.getTime milliseconds by
        // TimeUtil.toSearchTime, while a null date makes no call, leaving that bound unset.
        if (startDate != null) {
            search.setStartTime(TimeUtil.toSearchTime(startDate.getTime()));
        }

        if (endDate != null) {
            search.setEndTime(TimeUtil.toSearchTime(endDate.getTime()));
        }
        // The venue filter has already passed isValidRating above and is passed on unchanged.
        search.setVenueFilter(venueFilter);

        // A null array makes no filter change. A non-null array resets the filter and then calls
        // setTextFilter once for each element, in array order, so an empty array only resets it.
        if (eventFilters != null) {
            search.resetFilter();
            for (int i = 0; i < eventFilters.length; i++) {
                search.setTextFilter(eventFilters[i]);
            }
        }
        // -1 becomes 10, while a value such as 30 stays 30.
        search.setSliceSize(sliceSize == -1 ? 10
                : sliceSize);

        // Only 0, 2 and 4 map to filter options, and each enables at most one of the three flags.
        // Any other value that isValidExtendedConfiguration accepts makes no setFilterOptions
        // call.
        switch (extendedConfiguration) {
        case 0:
            search.setFilterOptions(false, false, false);
            break;
        case 2:
            search.setFilterOptions(false, true, false);
            break;
        case 4:
            search.setFilterOptions(false, false, true);
            break;
        }

        // The cast requires an NBIContextImpl behind the context; its locale becomes the search
        // language.
        search.setLanguage(((NBIContextImpl) context.getInternalObject()).getLocale());
        setupRequest(context, eventSummarySearchListener, search);
    }

    /**
     * Constructs an Event Summary search with a preconfigured request.
     * 
     * @param context
     *            the context.
     * @param request
     *            the preconfigured search request.
     * @param information
     *            the search information of the current results.
     * @param iteratorCommand
     *            the iterator command; only 2 and 3 are accepted
     * @param eventSummarySearchListener
     *            the listener
     * @throws IllegalArgumentException
     *             if certain parameters doesn't satisfy the preconditions.
     */
    public EventSummarySearchRequest(LTKContext context, EventSummarySearchRequest request,
            EventSummarySearchInformation information, byte iteratorCommand,
            EventSummarySearchListener eventSummarySearchListener) {
        // Because && binds tighter, the last clause groups as (iteratorCommand != 2 &&
        // iteratorCommand != 3). Any command other than 2 or 3 reaches the inner checks, which
        // throw for the first bad argument in parameter order.
        if ((context == null) || (request == null) || (information == null) ||
                (eventSummarySearchListener == null) || ((iteratorCommand != 2))
                && iteratorCommand != 3) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (request == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (information == null) {
                throw new IllegalArgumentException("information is null");
            }
            if (eventSummarySearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (iteratorCommand != 2
                    && iteratorCommand != 3) {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }
        // The earlier request's EventSearch is reused. Here the information's internal object must
        // be a SearchResultsPage, not the POISearchResult that EventSearchRequest casts to for its
        // paging.
        ActiveSearch searchSrcRequest = (ActiveSearch) request.getInternalObject();
        EventSearch search = (EventSearch) searchSrcRequest.getSearch();
        com.jalnetec.nb.search.SearchResultsPage srcPage = (com.jalnetec.nb.search.SearchResultsPage)
                information.getInternalObject();
        // Only the iterator command is set, so the query, region, dates, filters and slice size
        // stay as the earlier request left them on that search object.
        search.setIteratorCommand(iteratorCommand, srcPage);

        setupRequest(context, eventSummarySearchListener, search);
    }

    /**
     * Set up event summary search request.
     */
    private void setupRequest(LTKContext context,
            EventSummarySearchListener listener, EventSearch search) {
        // The handler type here is EventSummarySearchHandler, not SearchStatusHandler; it wraps an
        // inner listener given this request and the caller's listener.
        EventSummarySearchListenerImpl innerListener = new EventSummarySearchListenerImpl(
                this, listener);

        NBIContextImpl internalContext = (NBIContextImpl) context
                .getInternalObject();

        SearchRequest4 request = SearchRequestFactory.createSearchRequest(
                new EventSummarySearchHandler(innerListener),
                internalContext.getNBContext());

        // startRequest later takes both halves back out of this pair.
        mRequest = new ActiveSearch(request, search);
    }

    @Override
    public void cancelRequest() {

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "EventSummarySearchRequest.cancelRequest()", "");
        }
        // Cancellation goes through the ActiveSearch; the trace calls around it run only when
        // NbiConfig.apiTraceEnabled is set.
        mRequest.cancel();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "EventSummarySearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return mRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "EventSummarySearchRequest.isRequestInProgress()", "");
        }

        // The result is also written to the closing trace entry as "true" or "false".
        boolean result = mRequest.isInProgress();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "EventSummarySearchRequest.isRequestInProgress()", ""
                            + result);
        }

        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "EventSummarySearchRequest.startRequest()", "");
        }

        // The casts mirror the types that setupRequest stored, a SearchRequest4 and an
        // EventSearch.
        SearchRequest4 request = (SearchRequest4) mRequest.getRequest();
        request.startSearch((EventSearch) mRequest.getSearch());

        if (NbiConfig.apiTraceEnabled)
            NbiLogger.logNbiApiCall((byte) 1,
                    "EventSummarySearchRequest.startRequest()", "");
    }
}
