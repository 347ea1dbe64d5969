package com.jalnetec.nb.search.event;

import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.event.internal.EventSearchFilter;

/**
 * What an event search asks for, as the older screens set it: start time, rating (All or
 * KidFriendly) and event types; kept as the SDK's event search filter, whose pairs the request
 * sends.
 */
public class EventSearchParameters {
    private final GpsPoint searchCenter;
    private final EventSearchFilter filter = new EventSearchFilter();

    public EventSearchParameters(GpsPoint searchCenter) {
        this.searchCenter = searchCenter;
    }

    public GpsPoint getSearchCenter() {
        return searchCenter;
    }

    /** GPS seconds. */
    public void setStartTime(long startTime) {
        filter.setStartTime(startTime);
    }

    public void setEventRating(String rating) {
        filter.setRating(rating);
    }

    public void addEventType(String type) {
        filter.setEventType(type);
    }

    public SearchFilter getSearchFilter() {
        return filter;
    }
}
