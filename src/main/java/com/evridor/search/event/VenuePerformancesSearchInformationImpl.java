/*
 * Wraps the reply of a venue performances search and exposes only its first POI and the
 * more-results flag. Unlike the event wrappers, its methods read searchResult directly without
 * first checking it for null.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.POISearchResult;

/**
 * Implements methods to access data in VenuePerformancesSearch response
 */
class VenuePerformancesSearchInformationImpl implements VenuePerformancesSearchInformation {
    private POISearchResult searchResult;

    public VenuePerformancesSearchInformationImpl(Object result) {
        // The cast fails at construction for a non-null argument of any other type.
        searchResult = ((POISearchResult) result);
    }

    @Override
    public Object getInternalObject() {
        // Returns the SDK object itself rather than a copy.
        return searchResult;
    }

    @Override
    public EventPOI getPOI() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenuePerformancesSearchInformationImpl.getPOI()", "");
        }
        EventPOI result = null;
        // Only index 0 is ever read. A reply with three POIs still yields just the first one. Zero
        // POIs, or a null location at index 0, give null.
        int poiNum = searchResult.getPOICount();
        if (poiNum > 0) {
            AnchoredLocation location = searchResult.getPOI(0);
            if (location != null)
                result = new EventPOI(location);
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenuePerformancesSearchInformationImpl.getPOI()", "");
        }
        return result;
    }

    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "VenuePerformancesSearchInformationImpl.hasMoreResults()", "");
        }
        boolean result = searchResult.hasMoreResults();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "VenuePerformancesSearchInformationImpl.hasMoreResults()", "" + result);
        }
        return result;
    }
}
