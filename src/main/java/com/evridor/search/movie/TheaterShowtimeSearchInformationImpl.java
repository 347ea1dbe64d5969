/*
 * Presents a POISearchResult as the showtimes of a single theater: only its first POI is exposed,
 * wrapped as an EventPOI, and paging is reported as finished. Logging around each accessor runs
 * only when NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.POISearchResult;

class TheaterShowtimeSearchInformationImpl implements TheaterShowtimeSearchInformation {

    private POISearchResult searchResult = null;

    public TheaterShowtimeSearchInformationImpl(Object searchResult) {
        this.searchResult = (POISearchResult) searchResult;
    }

    @Override
    public EventPOI getEventPOI() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
        }
        EventPOI epoi = null;
        // Only index 0 is read; when the SDK returns null there, the method returns null rather
        // than wrapping it.
        AnchoredLocation al = this.searchResult.getPOI(0);
        if (al != null) {
            epoi = new EventPOI(al);
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
        }
        return epoi;
    }

    @Override
    public Object getInternalObject() {
        return this.searchResult;
    }

    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0,  "TheaterShowtimeSearchInformationImpl.hasMoreResults()", "");
        }
        // The answer is the constant false; the result's own more-results flag is never consulted,
        // and the exit log records false.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1,  "TheaterShowtimeSearchInformationImpl.hasMoreResults()", false + "");
        }
        return false;
    }
}
