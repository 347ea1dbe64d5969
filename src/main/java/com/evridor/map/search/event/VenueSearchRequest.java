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
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchRequestFactory;
import ltk.sdk.TimeUtil;
import ltk.sdk.VenueSearch;
import ltk.sdk.VenueSearchHandler;
import ltk.sdk.ValidationUtil;

/**
 * Venue search request. It holds one ActiveSearch pairing the SDK request with a VenueSearch.
 * Every constructor ends by assigning mRequest through setupRequest.
 */
public class VenueSearchRequest extends SearchRequest
        implements LTKObject {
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
     * @param startDate
     *            the start date
     * @param endDate
     *            the end date
     * @param sliceSize
     *            the number of results to be returned.
     *            Only values between 1 and 50, or -1 for the default of 10, are accepted
     * @param extendedConfiguration
     *            indicates which extended information should be provided in the response.
     * @param venueSearchListener
     *            the venue search listener
     * @throws IllegalArgumentException
     *             if <code>context</code> is null<br>
     *             or <code>searchRegion</code> is null<br>
     *             or <code>searchRegion</code> center is null<br>
     *             or <code>sliceSize</code> is out of valid range<br>
     *             or <code>venueSearchListener</code> is null<br>
     *             or <code>extendedConfiguration</code> is invalid
     */
    public VenueSearchRequest(LTKContext context, SearchRegion searchRegion,
            String queryString, Date startDate, Date endDate, int sliceSize,
            int extendedConfiguration, VenueSearchListener venueSearchListener) {
        // Invalid inputs are a null context, region, region center or listener, a slice size
        // outside -1 or 1..50, or an extended configuration rejected by ValidationUtil. Unlike the
        // event summary search, there is no venue rating check. The inner chain must cover the
        // same cases.
        if (context == null || searchRegion == null || searchRegion.getCenter() == null
                || (sliceSize < -1 || sliceSize > 50 || sliceSize == 0)
                || venueSearchListener == null
                || !ValidationUtil.isValidExtendedConfiguration(extendedConfiguration)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            } else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            } else if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            } else if (sliceSize < -1 || sliceSize > 50
                    || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            } else if (venueSearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            } else if (!ValidationUtil.isValidExtendedConfiguration(extendedConfiguration)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            }
        }

        // The region's center is required and is copied into a new GpsPoint.
        VenueSearch search = new VenueSearch(new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter().getLongitude()));
        search.setQuery(queryString);

        // The language comes from the locale of the context's internal NBIContextImpl.
        search.setLanguage(((NBIContextImpl) context
                .getInternalObject()).getLocale());

        // A bounding box is used only if the box and both corners are non-null.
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
        // The dates are optional. Epoch milliseconds are converted with TimeUtil.toSearchTime.
        if (startDate != null) {
            search.setStartTime(TimeUtil.toSearchTime(startDate.getTime()));
        }

        if (endDate != null) {
            search.setEndTime(TimeUtil.toSearchTime(endDate.getTime()));
        }

        // -1 maps to 10, for example. Otherwise the validated value is used as given.
        search.setSliceSize(sliceSize == -1 ? 10
                : sliceSize);

        // Only 0, 2 and 4 change filter options. Other values that validation accepts keep the
        // existing options.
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

        setupRequest(context, venueSearchListener, search);
    }

    /**
     * Constructs a venue search with a preconfigured request.
     * 
     * @param context
     *            the context.
     * @param request
     *            the preconfigured search request.
     * @param information
     *            the search information of the current results.
     * @param iteratorCommand
     *            the iterator command; only 2 and 3 are accepted
     * @param venueSearchListener
     *            the listener
     * @throws IllegalArgumentException
     *             if certain parameters doesn't satisfy the preconditions.
     */
    public VenueSearchRequest(LTKContext context, VenueSearchRequest request,
            VenueSearchInformation information, byte iteratorCommand,
            VenueSearchListener venueSearchListener) {

        // && binds tighter than ||, so the iterator term means neither 2 nor 3. The outer
        // condition and the inner checks must list the same cases.
        if ((context == null) || (request == null) || (information == null) ||
                (venueSearchListener == null) || ((iteratorCommand != 2))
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
            if (venueSearchListener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            if (iteratorCommand != 2
                    && iteratorCommand != 3) {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }
        // Reuses the VenueSearch held by the given request. The information's internal object must
        // be a SearchResultsPage.
        ActiveSearch searchSrcRequest = (ActiveSearch) request.getInternalObject();
        VenueSearch search = (VenueSearch) searchSrcRequest.getSearch();
        com.jalnetec.nb.search.SearchResultsPage srcPage = (com.jalnetec.nb.search.SearchResultsPage)
                information.getInternalObject();
        // The iterator command is applied relative to the page the caller holds.
        search.setIteratorCommand(iteratorCommand, srcPage);

        setupRequest(context, venueSearchListener, search);
    }

    /**
     * Set up venue search request.
     */
    private void setupRequest(LTKContext context, VenueSearchListener listener,
            VenueSearch search) {
        // VenueSearchListenerImpl receives this request and the caller's listener, and is given to
        // VenueSearchHandler.
        VenueSearchListenerImpl innerListener = new VenueSearchListenerImpl(this,
                listener);

        NBIContextImpl internalContext = (NBIContextImpl) context
                .getInternalObject();

        SearchRequest4 request = SearchRequestFactory.createSearchRequest(
                new VenueSearchHandler(innerListener),
                internalContext.getNBContext());

        mRequest = new ActiveSearch(request, search);
    }

    @Override
    public void cancelRequest() {

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0,
                    "VenueSearchRequest.cancelRequest()", "");
        }
        mRequest.cancel();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchRequest.cancelRequest()", "");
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
                    "VenueSearchRequest.isRequestInProgress()", "");
        }

        boolean result = mRequest.isInProgress();

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 1,
                    "VenueSearchRequest.isRequestInProgress()", ""
                            + result);
        }

        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchRequest.startRequest()", "");
        }

        SearchRequest4 request = (SearchRequest4) mRequest.getRequest();
        // Starts the VenueSearch stored in mRequest.
        request.startSearch((VenueSearch) mRequest.getSearch());

        if (NbiConfig.apiTraceEnabled)
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchRequest.startRequest()", "");
    }
}
