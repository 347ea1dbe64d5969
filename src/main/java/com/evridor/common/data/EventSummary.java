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
}
