package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchResultsPage;

import java.util.Date;

import ltk.sdk.EventSearch;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchValidator;
import ltk.sdk.TimeConverter;

/**
 * This represents the Event Summary Search request. It can be used to start, cancel and query a request.
 * It can also be used for getting the next and previous page of results.
 */
public class EventSummarySearchRequest extends SearchRequest implements LTKObject {
    /**
     * Set by initOperation in both constructors. EventSearchRequest and the paging constructor
     * read its query through getInternalObject.
     */
    private SearchRequestHandle operation;

    /**
     * Constructs a summarized event search request used for a query of event search.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param searchRegion
     *            The region to search for events
     * @param query
     *            The query string text
     * @param categories
     *            The categories the search has to filter
     * @param startTime
     *            The start time of the time range in which the search has to filter
     * @param endTime
     *            The end time of the time range in which the search has to filter.
     * @param rating
     *            The filter rating.
     * @param excSize
     *            The maximum number of results to be returned on each request.
     * @param extendedConfig
     *            The feature to get the extended attributes.
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, region is null, the center
     *             of region is null excSize is less than -1 or larger than 50 or equal to 0,
     *             listener is null, invalid extended configuration, or invalid filter rating.
     */
    public EventSummarySearchRequest(
            LTKContext context,
            SearchRegion searchRegion,
            String query,
            String[] categories,
            Date startTime,
            Date endTime,
            String rating,
            int excSize,
            int extendedConfig,
            EventSummarySearchListener listener) {
        // excSize accepts -1 or 1 to 50. extendedConfig and rating must both pass SearchValidator.
        // getCenter() is only called once searchRegion is known to be non-null.
        if (context == null
                || searchRegion == null
                || searchRegion.getCenter() == null
                || (excSize < -1
                        || excSize > 50 || excSize == 0)
                || listener == null || !SearchHelper.isValidExtendedConfiguration(extendedConfig)
                || !SearchValidator.isValidRating(rating)) {
            // Exceptions follow this order: context, region, center, excSize, listener,
            // extendedConfig, rating.
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            }
            if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            }
            if (excSize < -1
                    || excSize > 50
                    || excSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (!SearchHelper.isValidExtendedConfiguration(extendedConfig)) {
                throw new IllegalArgumentException(
                        "extendedConfiguration is incorrect.");
            }
            if (!SearchValidator.isValidRating(rating)) {
                throw new IllegalArgumentException("rating is incorrect.");
            }
        }

        // Only the latitude and longitude of the center are carried into the search.
        GpsPoint center = new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter()
                .getLongitude());
        EventSearch eventSearch = new EventSearch(center);
        eventSearch.setQuery(query);
        // A bounding box is applied only when the box and both of its corners are present;
        // otherwise the search uses the center alone. Point1 is taken as north-west and point2 as
        // south-east.
        if (searchRegion.getBoundingBox() != null
                && searchRegion.getBoundingBox().getPoint1() != null
                && searchRegion.getBoundingBox().getPoint2() != null) {
            GpsPoint northWest = new GpsPoint(searchRegion
                    .getBoundingBox().getPoint1()
                    .getLatitude(), searchRegion.getBoundingBox()
                    .getPoint1().getLongitude());
            GpsPoint southEast = new GpsPoint(searchRegion
                    .getBoundingBox().getPoint2()
                    .getLatitude(), searchRegion.getBoundingBox()
                    .getPoint2().getLongitude());

            eventSearch.setBoundingBox(northWest, southEast);
        }

        // A null start or end time leaves that bound unset. Date milliseconds pass through
        // TimeConverter before use.
        if (startTime != null) {
            eventSearch.setStartTime(TimeConverter.fromMillis(startTime.getTime()));
        }
        if (endTime != null) {
            eventSearch.setEndTime(TimeConverter.fromMillis(endTime.getTime()));
        }
        eventSearch.setVenueFilter(rating);
        // A null array keeps the query's categories as they are. A non-null array, even an empty
        // one, clears them first, so an empty array leaves no categories.
        if (categories != null) {
            eventSearch.clearCategories();
            for (int i = 0; i < categories.length; i++) {
                eventSearch.addCategory(categories[i]);
            }
        }

        // -1 selects the default slice size of 10.
        eventSearch.setSliceSize(excSize == -1 ? 10 : excSize);
        // 2 and 4 each turn on one flag, and 0 turns all three off. Any other value that passed
        // validation leaves the configuration unchanged. Case 0 falls into default, which only
        // breaks.
        switch (extendedConfig) {
        case 2:
            eventSearch.setExtendedConfiguration(false, true, false);
            break;
        case 4:
            eventSearch.setExtendedConfiguration(false, false, true);
            break;
        case 0:
            eventSearch.setExtendedConfiguration(false, false, false);
        default:
            break;
        }
        // The query language follows the locale of the context.
        eventSearch.setLanguage(((NBIContextImpl) context.getInternalObject()).getLocale());
        initOperation(context, listener, eventSearch);
    }

    /**
     * Constructs the EventSummarySearchRequest for getting the next or previous page.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param request
     *            EventSummarySearchRequest
     * @param searchInfo
     *            Original Event Summary Search Information
     * @param iteratorCmd
     *            Command constant indicating which page to move to; must be 2 or 3
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, request is null,
     *             information is null, listener is null, iteratorCmd is not 2 or 3
     */
    public EventSummarySearchRequest(
            LTKContext context,
            EventSummarySearchRequest request,
            EventSummarySearchInformation searchInfo,
            byte iteratorCmd,
            EventSummarySearchListener listener) {
        // Same check-then-throw pattern. Exceptions follow the order context, request, searchInfo,
        // listener, iteratorCmd.
        if (context == null || request == null || searchInfo == null
                || listener == null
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

        // Paging takes the query from the earlier request and moves it relative to the page held
        // by searchInfo.
        EventSearch eventSearch = (EventSearch) ((SearchRequestHandle) request
                .getInternalObject()).getParameters();
        eventSearch
                .setSearchStyle(
                        iteratorCmd,
                        (SearchResultsPage) searchInfo.getInternalObject());

        initOperation(context, listener, eventSearch);
    }

    /**
     * Replies go through EventSummarySearchHandler to EventSummarySearchListenerImpl, which pairs
     * this request with the caller's listener.
     */
    private void initOperation(LTKContext context, EventSummarySearchListener listener, EventSearch eventSearch) {
        EventSummarySearchListenerImpl listenerImpl = new EventSummarySearchListenerImpl(this, listener);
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
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSummarySearchRequest.cancelRequest()", "");
        }
        operation.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSummarySearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns the SearchRequestHandle. EventSearchRequest and the paging constructor cast it to reach
     * the EventSearch query.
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
            NbiLogger.logNbiApiCall((byte) 0, "EventSummarySearchRequest.isRequestInProgress()", "");
        }
        boolean req = operation.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSummarySearchRequest.isRequestInProgress()", "" + req);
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
            NbiLogger.logNbiApiCall((byte) 0, "EventSummarySearchRequest.startRequest()", "");
        }
        ((SearchRequest4) operation
                .getHandler()).request((EventSearch) operation.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSummarySearchRequest.startRequest()", "");
        }
    }
}
