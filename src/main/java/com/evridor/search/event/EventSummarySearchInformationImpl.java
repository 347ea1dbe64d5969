/*
 * Extends the event search wrapper so a summary reply can also answer summary queries, reusing the
 * inherited searchResult field and its null handling. getResultCount is overridden to count
 * summaries, so callers that hold the base type get the summary count for this kind of reply.
 * getPOICount and getEventContentCount still come from the parent.
 */
package com.evridor.search.event;

import com.evridor.common.data.EventSummary;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

/**
 * Implement methods to access data in search response
 */
class EventSummarySearchInformationImpl extends EventSearchInformationImpl implements EventSummarySearchInformation {

    public EventSummarySearchInformationImpl(Object result) {
        super(result);
    }

    @Override
    public EventSummary getEventSummary(int index) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSummarySearchInformationImpl.getEventSummary()",
                    "" + index);
        }
        EventSummary result = null;
        if (searchResult != null) {
            // Each call wraps the indexed summary in a new EventSummary. With no reply, null is
            // returned.
            result = new EventSummary(searchResult.getSummary(index));
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSummarySearchInformationImpl.getEventSummary()", "");
        }
        return result;
    }

    /**
     * Returns the event summary count, not the POI count.
     * 
     * @return count
     */
    @Override
    public int getResultCount() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "EventSummarySearchInformationImpl.getResultCount()", "");
        }
        int count = 0;
        if (searchResult != null) {
            // Replaces the parent's per-POI sum of events with the reply's own summary count. It
            // is 0 when there is no reply.
            count = searchResult.getSummaryCount();
        }
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "EventSummarySearchInformationImpl.getResultCount()", "" + count);
        }
        return count;
    }

}
