/*
 * Exposes a POISearchResult as a list of POIs: a count, indexed access returning EventPOI
 * wrappers, and the SDK's more-results flag. Unlike the movie wrappers it does not implement
 * LTKObject, though it still offers getInternalObject.
 */
package com.evridor.search.movie;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class TheaterSearchInformationImpl implements
        TheaterSearchInformation {

    private POISearchResult searchResult = null;

    /**
     * The cast fails with ClassCastException for any other type; a null result makes every
     * accessor except getInternalObject throw NullPointerException.
     */
    public TheaterSearchInformationImpl(Object searchResult) {
        this.searchResult = (POISearchResult) searchResult;
    }

    @Override
    public Object getInternalObject() {
        return this.searchResult;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.getPOI()", index + "");
        }
        // No null or range check: the SDK value for index is wrapped directly in a new EventPOI.
        EventPOI eventPOI = new EventPOI(this.searchResult.getPOI(index));
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.getPOI()", "");
        }
        return eventPOI;
    }

    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.getResultCount()", "");
        }
        // The count comes from the POI list, the same list getPOI reads.
        int resultCount = this.searchResult.getPOICount();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.getResultCount()", resultCount + "");
        }
        return resultCount;
    }
    
    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.hasMoreResults()", "");
        }
        boolean more = this.searchResult.hasMoreResults();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.hasMoreResults()", more + "");
        }
        return more;
    }
}
