/*
 * Narrows a venue search to the location of one venue chosen from earlier results. The only
 * constructor checks its inputs, points the VenueSearch of the given VenueSearchRequest at the
 * chosen POI's location and sets the slice size. It then stores an ActiveSearch pairing that
 * search with a SearchRequest4 whose VenuePerformancesSearchHandler carries a
 * VenuePerformancesSearchListenerImpl. startRequest runs the search, and cancelRequest and
 * isRequestInProgress act on the same stored pair.
 */
package com.evridor.map.search.event;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.ActiveSearch;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchRequestFactory;
import ltk.sdk.VenuePerformancesSearchHandler;
import ltk.sdk.VenueSearch;
import ltk.sdk.ValidationUtil;

public class VenuePerformancesSearchRequest extends SearchRequest
        implements LTKObject {
    /**
     * Set at the end of the only constructor, so every method below can use it once construction
     * has succeeded.
     */
    private ActiveSearch mRequest;

    /**
     * Constructor
     * 
     * @param context
     *            the LTKContext to use for this request
     * @param venueSearchInformation
     *            the venue search information of current search
     * @param venueSearchRequest
     *            the venue search request of current search
     * @param venueIndex
     *            the index of the Venue in the current set of search results.
     * @param sliceSize
     *            the number of results to be returned.
     *            Only values between 1 and 50, or -1 for the default of 10, are accepted
     * @param venuePerformancesSearchListener
     *            the venue performance search listener
     * @throws IllegalArgumentException
     *             if <code>context</code> is null<br>
     *             or <code>venueSearchInformation</code> is null<br>
     *             or <code>sliceSize</code> is out of valid range<br>
     *             or <code>venuePerformancesSearchListener</code> is null<br>
     *             or <code>venueSearchRequest</code> is null
     * @throws IndexOutOfBoundsException
     *             if <code>venueIndex</code> is invalid
     */
    public VenuePerformancesSearchRequest(LTKContext context,
            VenueSearchInformation venueSearchInformation,
            VenueSearchRequest venueSearchRequest, int venueIndex, int sliceSize,
            VenuePerformancesSearchListener venuePerformancesSearchListener) {
        // Errors are reported in this order: context, information, slice size, listener, request,
        // then index. isValidIndex is evaluated only with non-null information, because the null
        // test comes first. Slice sizes -1 and 1 to 50 pass, while 0 or 51 throw
        // IllegalArgumentException.
        if (context == null || venueSearchInformation == null
                || sliceSize < -1
                || sliceSize > 50 || sliceSize == 0
                || venuePerformancesSearchListener == null
                || venueSearchRequest == null
                || !ValidationUtil.isValidIndex(venueSearchInformation.getResultCount(), venueIndex)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (venueSearchInformation == null) {
                throw new IllegalArgumentException("information is null");
            } else if (sliceSize < -1
                    || sliceSize > 50
                    || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (venuePerformancesSearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (venueSearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            } else if (!ValidationUtil.isValidIndex(venueSearchInformation.getResultCount(), venueIndex)) {
                throw new IndexOutOfBoundsException("venueIndex is invalid");
            }
        }

        // The cast requires the venue request's internal object to be an ActiveSearch, and the
        // cast below requires it to hold a VenueSearch.
        ActiveSearch venueSearchActiveRequest = (ActiveSearch) venueSearchRequest.getInternalObject();
        // The index was already checked against getResultCount, so getPOI receives only an index
        // that isValidIndex accepted.
        EventPOI eventPOI = venueSearchInformation.getPOI(venueIndex);
        VenueSearch search = (VenueSearch) venueSearchActiveRequest.getSearch();
        // The location comes from the POI's internal AnchoredLocation, and the cast requires the
        // POI to wrap one. Apart from the location and the slice size, nothing on the reused
        // search is changed here.
        search.setLocation(
                ((AnchoredLocation) eventPOI.getInternalObject()).getLocation());
        // -1 yields 10, while a value such as 20 stays 20.
        search.setSliceSize(sliceSize == -1 ? 10
                : sliceSize);

        // The setup that the other request classes place in setupRequest is done inline here. The
        // inner listener receives this request and the caller's listener, and
        // VenuePerformancesSearchHandler wraps it for a SearchRequest4 created on the context's NB
        // context.
        VenuePerformancesSearchListenerImpl venuePerformancesSearchListenerImpl = new VenuePerformancesSearchListenerImpl(
                this, venuePerformancesSearchListener);
        NBIContextImpl internalContext = (NBIContextImpl) context.getInternalObject();
        SearchRequest4 request = SearchRequestFactory.createSearchRequest(
                new VenuePerformancesSearchHandler(
                        venuePerformancesSearchListenerImpl), internalContext.getNBContext());
        // startRequest later unpacks this pair and starts the VenueSearch.
        mRequest = new ActiveSearch(request, search);
    }

    @Override
    public void cancelRequest() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "VenuePerformancesSearchRequest.cancelRequest()", "");
        }

        mRequest.cancel();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "VenuePerformancesSearchRequest.cancelRequest()", "");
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
                    "VenuePerformancesSearchRequest.isRequestInProgress()", "");
        }
        // The state is read once and used for both the trace message and the return value.
        boolean result = mRequest.isInProgress();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "VenuePerformancesSearchRequest.isRequestInProgress()", ""
                            + result);
        }

        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "VenuePerformancesSearchRequest.startRequest()", "");
        }

        // The casts mirror what the constructor stored, a SearchRequest4 and a VenueSearch.
        SearchRequest4 request = (SearchRequest4) mRequest.getRequest();
        request.startSearch((VenueSearch) mRequest.getSearch());

        if (NbiConfig.apiTraceEnabled)
            NbiLogger.logNbiApiCall((byte) 1,
                    "VenuePerformancesSearchRequest.startRequest()", "");
    }
}
