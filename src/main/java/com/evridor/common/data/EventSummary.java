package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.SearchResponse;

/**
 * A summary of the events a search found, by type (for example "movie-showing"). It wraps a
 * {@link SearchResponse}.
 */
public class EventSummary implements LTKObject {

    private final SearchResponse internalSummary;

    /**
     * @param internalSummaryObject a SearchResponse; anything else throws ClassCastException
     */
    public EventSummary(Object internalSummaryObject) {
        internalSummary = (SearchResponse) internalSummaryObject;
    }

    public Object getInternalObject() {
        return internalSummary;
    }

    public String getType() {
        return internalSummary.getType();
    }

    /** @return the category of the events, or null when the summary named none */
    public Category getCategory() {
        return internalSummary.getRoute() == null ? null : new Category(internalSummary.getRoute());
    }

    /** @return the number of events the summary counts */
    public int getCount() {
        return internalSummary.getCount();
    }

    /** @return the time of the events, in seconds since 1970 */
    public long getTime() {
        return internalSummary.getTime();
    }
}
