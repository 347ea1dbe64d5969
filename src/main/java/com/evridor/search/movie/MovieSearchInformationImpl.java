/*
 * Wraps a POISearchResult from the ltk SDK behind the MovieSearchInformation interface, turning
 * its raw event and POI entries into new EventContent and EventPOI objects on each call rather
 * than caching them. Every accessor brackets its delegate call with NbiLogger calls when
 * NbiConfig.flagSG is set, passing the index or the returned value as the log argument. The raw
 * result stays reachable through getInternalObject.
 */
package com.evridor.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class MovieSearchInformationImpl implements LTKObject, MovieSearchInformation {

    private POISearchResult searchResult = null;

    /**
     * The cast throws ClassCastException for any other type; a null argument passes the cast but
     * makes every accessor except getInternalObject throw NullPointerException.
     */
    public MovieSearchInformationImpl(Object searchResult) {
        this.searchResult = (POISearchResult) searchResult;
    }

    @Override
    public EventContent getEventContent(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieSearchInformationImpl.getEventContent()", index + "");
        }
        // No null check here: a new EventContent is built from whatever the result returns for
        // index, unlike getPOI below.
        EventContent content = new EventContent(this.searchResult.getEventContent(index));
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieSearchInformationImpl.getEventContent()", "");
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
            NbiLogger.logNbiApiCall((byte) 0,  "MovieSearchInformationImpl.getPOI()", index + "");
        }
        EventPOI mpoi = null;
        // getPOI is called twice, once to test and once to wrap; a missing entry yields null
        // rather than an EventPOI.
        if (this.searchResult.getPOI(index) != null) {
            mpoi = new EventPOI(this.searchResult.getPOI(index));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieSearchInformationImpl.getPOI()", "");
        }
        return mpoi;
    }

    @Override
    public int getPOICount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieSearchInformationImpl.getPOICount()", "");
        }
        int count = this.searchResult.getPOICount();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieSearchInformationImpl.getPOICount()", count + "");
        }
        return count;
    }

    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieSearchInformationImpl.getResultCount()", "");
        }
        // The result count is the number of events, not POIs, so it can differ from getPOICount.
        int resultCount = this.searchResult.getEventCount();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieSearchInformationImpl.getResultCount()", resultCount + "");
        }
        return resultCount;
    }

    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "MovieSearchInformationImpl.hasMoreResults()", "");
        }
        boolean more = this.searchResult.hasMoreResults();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "MovieSearchInformationImpl.hasMoreResults()", more + "");
        }
        return more;
    }
}
