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

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchValidator;
import ltk.sdk.TimeConverter;
import ltk.sdk.VenueSearch;
import ltk.sdk.VenueSearchHandler;

/**
 * This represents the Venue Search request. It can be used to start, cancel and query a request. It can
 * also be used for getting the next and previous page of results.
 */
public class VenueSearchRequest extends SearchRequest implements LTKObject {
    /**
     * Set by initOperation in both constructors. VenuePerformancesSearchRequest and the paging
     * constructor read its query through getInternalObject.
     */
    private SearchRequestHandle operation;

    /**
     * Constructs the VenueSearchRequest used for a query of venue search.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param searchRegion
     *            The region to search for venues
     * @param query
     *            The query string text
     * @param startTime
     *            The start time of the time range in which the search has to filter
     * @param endTime
     *            The end time of the time range in which the search has to filter.
     * @param excSize
     *            The maximum number of results to be returned in each page.
     * @param extendedConfig
     *            The feature to get the extended attributes
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, region is null, the center
     *             of region is null, invalid excSize, listener is null, or invalid extended configuration
     */
    public VenueSearchRequest(
            LTKContext context,
            SearchRegion searchRegion,
            String query,
            Date startTime,
            Date endTime,
            int excSize,
            int extendedConfig,
            VenueSearchListener listener) {
        // Same checks as the event summary search, without rating: excSize must be -1 or 1 to 50,
        // and extendedConfig must pass SearchValidator.
        if (context == null
                || searchRegion == null
                || searchRegion.getCenter() == null
                || (excSize < -1
                        || excSize > 50 || excSize == 0)
                || listener == null || !SearchHelper.isValidExtendedConfiguration(extendedConfig)) {
            // Exceptions follow this order: context, region, center, excSize, listener,
            // extendedConfig.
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
        }

        GpsPoint center = new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter()
                .getLongitude());
        // Only the center's latitude and longitude are used. This constructor sets no categories
        // or rating.
        VenueSearch eventSearch = new VenueSearch(center);
        eventSearch.setQuery(query);
        NBIContextImpl ctxIpl = (NBIContextImpl) context.getInternalObject();
        // The language follows the context's locale and is set before the optional filters.
        eventSearch.setLanguage(ctxIpl.getLocale());

        // The box is applied only when the box and both corners are present. Point1 is taken as
        // north-west and point2 as south-east.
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

        // A null start or end time leaves that bound unset.
        if (startTime != null) {
            eventSearch.setStartTime(TimeConverter.fromMillis(startTime.getTime()));
        }
        if (endTime != null) {
            eventSearch.setEndTime(TimeConverter.fromMillis(endTime.getTime()));
        }

        // -1 selects the default of 10.
        eventSearch.setSliceSize(excSize == -1 ? 10 : excSize);
        // 2 and 4 each turn on one flag, and 0 turns all three off. Any other value that passed
        // validation leaves the configuration unchanged.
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

        initOperation(context, listener, eventSearch);
    }

    /**
     * Constructs the VenueSearchRequest for getting the next or previous page.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param request
     *            VenueSearchRequest
     * @param searchInfo
     *            Original Venue Search Information
     * @param iteratorCmd
     *            Command constant indicating which page to move to; must be 2 or 3
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, request is null,
     *             information is null, listener is null, iteratorCmd is not 2 or 3
     */
    public VenueSearchRequest(
            LTKContext context,
            VenueSearchRequest request,
            VenueSearchInformation searchInfo,
            byte iteratorCmd,
            VenueSearchListener listener) {
        // Exceptions follow the order context, request, searchInfo, listener, iteratorCmd.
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

        // Paging moves the earlier request's query relative to the page held by searchInfo.
        VenueSearch eventSearch = (VenueSearch) ((SearchRequestHandle) request
                .getInternalObject()).getParameters();
        eventSearch
                .setSearchStyle(
                        iteratorCmd,
                        (SearchResultsPage) searchInfo.getInternalObject());

        initOperation(context, listener, eventSearch);
    }

    /**
     * Replies go through VenueSearchHandler to VenueSearchListenerImpl, which pairs this request
     * with the caller's listener.
     */
    private void initOperation(LTKContext context, VenueSearchListener listener, VenueSearch eventSearch) {
        VenueSearchListenerImpl listenerImpl = new VenueSearchListenerImpl(this, listener);
        NBIContextImpl ctxImpl = (NBIContextImpl) context.getInternalObject();
        SearchRequest4 searchRequest = SearchRequest4
                .create(
                        new VenueSearchHandler(listenerImpl),
                        ctxImpl.getNBContext());
        operation = new SearchRequestHandle(searchRequest, eventSearch);
    }

    /**
     * Cancels this request and stops all activities related to it.
     */
    @Override
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchRequest.cancelRequest()", "");
        }
        operation.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns the SearchRequestHandle. The paging constructor and VenuePerformancesSearchRequest cast
     * it to reach the VenueSearch query.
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
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchRequest.isRequestInProgress()", "");
        }
        boolean req = operation.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchRequest.isRequestInProgress()", "" + req);
        }
        return req;
    }

    /**
     * Starts the search request.
     */
    @Override
    public void startRequest() {
        // Both casts hold because initOperation always stores a SearchRequest4 and a VenueSearch.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) operation
                .getHandler()).request((VenueSearch) operation.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchRequest.startRequest()", "");
        }
    }
}
