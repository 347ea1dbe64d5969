package com.evridor.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchValidator;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.VenueSearch;

/**
 * This represents the Venue Performances Search request. It can be used to start, cancel and query a
 * request.
 */
public class VenuePerformancesSearchRequest extends SearchRequest implements LTKObject {
    /**
     * Set at the end of the constructor, so it is not null once the object exists.
     */
    private SearchRequestHandle operation;

    /**
     * Constructs the Venue Performance Search request. It allows user to send Venue Performance search request
     * by specifying the venue information.
     * 
     * @param context
     *            The LTKContext which this search request will be associated with.
     * @param searchInfo
     *            Venue search information
     * @param request
     *            Venue search request
     * @param venueIndex
     *            The venue index in Venue information to send Venue Performance search request.
     * @param sliceSize
     *            The maximum number of results to be returned in each page.
     * @param listener
     *            The listener object which will be used by the SDK to communicate event states back
     *            to the application.
     * @throws IllegalArgumentException
     *             One of the following has occurred: If context is null, information is null,
     *             sliceSize is less than -1 or larger than 50 or equal to 0,
     *             listener is null, or request is null.
     * @throws IndexOutOfBoundsException
     *             One of the following has occurred: if venueIndex is invalid
     */
    public VenuePerformancesSearchRequest(
            LTKContext context,
            VenueSearchInformation searchInfo,
            VenueSearchRequest request,
            int venueIndex,
            int sliceSize,
            VenuePerformancesSearchListener listener) {
        // sliceSize accepts -1 or 1 to 50. searchInfo.getResultCount() is only reached once
        // searchInfo is known to be non-null.
        if (context == null || searchInfo == null || (sliceSize < -1
                || sliceSize > 50 || sliceSize == 0)
                || listener == null || request == null
                || !SearchValidator.isValidIndex(searchInfo.getResultCount(), venueIndex)) {
            // Exceptions follow this order: context, searchInfo, sliceSize, listener, request,
            // then venueIndex, which alone raises IndexOutOfBoundsException.
            if (context == null) {
                throw new IllegalArgumentException("context is null");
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
            if (request == null) {
                throw new IllegalArgumentException("request is null");
            }
            if (!SearchValidator.isValidIndex(searchInfo.getResultCount(), venueIndex)) {
                throw new IndexOutOfBoundsException("venueIndex is invalid");
            }
        }

       // The VenueSearch query is a copy of the venue search request's. The chosen venue's
       // location and the slice size are then set on it, so the venue request keeps its search.
       SearchRequestHandle venueRequest = (SearchRequestHandle) request
                .getInternalObject();
        EventPOI venue = searchInfo.getPOI(venueIndex);
        VenueSearch search = (VenueSearch) ((VenueSearch) venueRequest.getParameters()).copy();
        // The venue's internal object is cast to AnchoredLocation, and only its location is passed
        // to the query.
        search.setVenue(((AnchoredLocation) venue.getInternalObject()).getLocation());
        // -1 selects the default of 10. Any other accepted value is used as given.
        search.setSliceSize(sliceSize == -1 ? 10 : sliceSize);
        // Set up inline rather than through a helper. Replies go through
        // SearchStatusHandler to the caller's listener, paired with this request.
        VenuePerformancesSearchListenerImpl listenerImpl = new VenuePerformancesSearchListenerImpl(this, listener);
        NBIContextImpl ctxImpl = (NBIContextImpl) context.getInternalObject();
        SearchRequest4 searchRequest = SearchRequest4
                .create(
                        new SearchStatusHandler(listenerImpl),
                        ctxImpl.getNBContext());
        operation = new SearchRequestHandle(searchRequest, search);
    }

    /**
     * Cancels this request and stops all activities related to it.
     */
    @Override
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenuePerformancesSearchRequest.cancelRequest()", "");
        }
        operation.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenuePerformancesSearchRequest.cancelRequest()", "");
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
            NbiLogger.logNbiApiCall((byte) 0, "VenuePerformancesSearchRequest.isRequestInProgress()", "");
        }
        boolean req = operation.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenuePerformancesSearchRequest.isRequestInProgress()", "" + req);
        }
        return req;
    }

    /**
     * Starts the search request.
     */
    @Override
    public void startRequest() {
        // Both casts hold because the constructor always stores a SearchRequest4 and a
        // VenueSearch.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenuePerformancesSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) operation
                .getHandler()).request((VenueSearch) operation.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenuePerformancesSearchRequest.startRequest()", "");
        }
    }
}
