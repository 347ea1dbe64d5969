/*
 * Wraps a POISearchResult from the ltk SDK as EventSearchInformation and turns its raw entries
 * into EventContent and EventPOI objects on each call. Every accessor handles a null result by
 * returning null, zero or false without calling into it. When NbiConfig.flagSG is set, each
 * accessor except getInternalObject logs its entry with code 0 and its exit with code 1. Counting
 * accessors also log the value they return. EventSummarySearchInformationImpl extends this class
 * and reads the shared searchResult field directly.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

/**
 * Implement methods to access data in search response
 */
class EventSearchInformationImpl implements EventSearchInformation {

    /**
     * Protected so the summary subclass can read the same reply. It is null when the constructor
     * got null, which is why each accessor below checks it first.
     */
    protected POISearchResult searchResult;

    /**
     * The cast throws ClassCastException for any non-null object that is not a POISearchResult. A
     * null argument passes through and leaves the wrapper empty.
     */
    public EventSearchInformationImpl(Object result) {
        searchResult = ((POISearchResult) result);
    }

    /** {@inheritDoc} */
    @Override
    public EventContent getEventContent(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.getEventContent()", "" + index);
        }
        EventContent result = null;
        if (searchResult != null) {
            // A new EventContent is built on every call, so two calls with the same index give
            // distinct objects. The index is passed to the SDK unchecked.
            result = new EventContent(searchResult.getEventContent(index));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.getEventContent()", "");
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int getEventContentCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.getEventContentCount()", "");
        }
        int eventcount = 0;
        if (searchResult != null) {
            eventcount = searchResult.getEventCount();
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.getEventContentCount()", "" + eventcount);
        }
        return eventcount;
    }

    /** {@inheritDoc} */
    @Override
    public Object getInternalObject() {
        // Returns the SDK object itself, so callers share it with this wrapper.
        return searchResult;
    }

    /** {@inheritDoc} */
    @Override
    public EventPOI getPOI(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.getPOI()", "" + index);
        }
        EventPOI result = null;
        if (searchResult != null) {
            // Same pattern as getEventContent: the returned object is a new wrapper around the SDK
            // entry, and the result is null when there is no reply.
            result = new EventPOI(searchResult.getPOI(index));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.getPOI()", "");
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public int getPOICount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.getPOICount()", "");
        }
        int poicount = 0;
        if (searchResult != null) {
            poicount = searchResult.getPOICount();
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.getPOICount()", "" + poicount);
        }
        return poicount;
    }

    /** {@inheritDoc} */
    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.getResultCount()", "");
        }
        int resultCount = 0;
        /*
         * Result count is the sum of event count of each POI.
         */
        if (searchResult != null) {
            int poicount = 0;
            poicount = searchResult.getPOICount();
            // Walks every POI and adds its location's event count. For example, POIs holding 2, 0
            // and 5 events give 7. With zero POIs the loop never runs and 0 is returned. This
            // total is computed separately from getEventContentCount, which asks the reply for its
            // event count directly.
            for (int i = 0; i < poicount; ++i) {
                resultCount += searchResult.getPOI(i).getLocation().getEventsCount();
            }
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.getResultCount()", "" + resultCount);
        }
        return resultCount;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasMoreResults() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSearchInformationImpl.hasMoreResults()", "");
        }
        boolean result = false;
        if (searchResult != null) {
            result = searchResult.hasMoreResults();
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSearchInformationImpl.hasMoreResults()", "" + result);
        }
        return result;
    }
}
