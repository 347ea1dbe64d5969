/*
 * Presents a POISearchResult as showtimes for one movie: a single EventContent taken from the
 * first event, plus POIs that are counted and fetched by index. Each accessor wraps the SDK object
 * on every call rather than caching it, and logs before and after the delegate call when
 * NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class MovieShowtimeSearchInformationImpl implements LTKObject, MovieShowtimeSearchInformation {

    private POISearchResult searchResult = null;

    /**
     * A non-POISearchResult argument throws ClassCastException here; null is accepted but breaks
     * every accessor except getInternalObject.
     */
    public MovieShowtimeSearchInformationImpl(Object searchResult) {
        this.searchResult = (POISearchResult) searchResult;
    }

    @Override
    public EventContent getEventContent() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieShowtimeSearchInformationImpl.getEventContent()", "");
        }
        EventContent content = null;
        // Only the first event is read; with zero events the method returns null instead of
        // indexing into an empty result.
        if (this.searchResult.getEventCount() != 0) {
            content = new EventContent(this.searchResult.getEventContent(0));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieShowtimeSearchInformationImpl.getEventContent()", "");
        }
        return content;
    }

    @Override
    public Object getInternalObject() {
        return this.searchResult;
    }

    @Override
    public EventPOI getPOI(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieShowtimeSearchInformationImpl.getPOI()", index + "");
        }
        // Unlike getEventContent, there is no null or range check, so the SDK value for index is
        // wrapped as it comes.
        EventPOI poi = new EventPOI(this.searchResult.getPOI(index));
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieShowtimeSearchInformationImpl.getPOI()", "");
        }
        return poi;
    }

    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieShowtimeSearchInformationImpl.getResultCount()", "");
        }
        // Here the result count is the POI count, not the event count that getEventContent checks.
        int resultCount = this.searchResult.getPOICount();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieShowtimeSearchInformationImpl.getResultCount()", resultCount + "");
        }
        return resultCount;
    }

    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieShowtimeSearchInformationImpl.hasMoreResults()", "");
        }
        boolean more = this.searchResult.hasMoreResults();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieShowtimeSearchInformationImpl.hasMoreResults()", more + "");
        }
        return more;
    }
}
