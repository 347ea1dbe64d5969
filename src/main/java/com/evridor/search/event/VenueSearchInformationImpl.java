/*
 * Wraps a venue search reply, presenting each POI as an EventPOI and the POI count as the result
 * count. Its methods read searchResult directly, with no null guard. A new EventPOI is built on
 * every getPOI call, so the wrapper keeps no state beyond the SDK object.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

/**
 * Implement methods to access data in search response
 */
class VenueSearchInformationImpl implements VenueSearchInformation {
    private POISearchResult searchResult;

    public VenueSearchInformationImpl(Object result) {
        // The cast throws ClassCastException for a non-null argument that is not a
        // POISearchResult.
        searchResult = ((POISearchResult) result);
    }

    /** {@inheritDoc} */
    @Override
    public Object getInternalObject() {
        return searchResult;
    }

    /** {@inheritDoc} */
    @Override
    public EventPOI getPOI(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchInformationImpl.getPOI()", "" + index);
        }
        // The index goes straight to the SDK result, so any range handling is whatever its getPOI
        // does.
        EventPOI result = new EventPOI(searchResult.getPOI(index));
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchInformationImpl.getPOI()", "");
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchInformationImpl.getResultCount()", "");
        }
        // Here the result count is just the number of POIs, so four venues give 4. The event
        // wrapper instead sums the events across its POIs.
        int poiCount = searchResult.getPOICount();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchInformationImpl.getResultCount()", "" + poiCount);
        }
        return poiCount;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenueSearchInformationImpl.hasMoreResults()", "");
        }
        // Reports the reply's own flag unchanged and logs it on exit.
        boolean result = searchResult.hasMoreResults();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenueSearchInformationImpl.hasMoreResults()", "" + result);
        }
        return result;
    }
}
