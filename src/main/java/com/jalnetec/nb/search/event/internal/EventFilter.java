package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.data.Pair;

/**
 * The filter of a search for events or movies: a venue-like filter (id, start and end time) with
 * categories and a filter type.
 */
public abstract class EventFilter extends VenueSearchFilter {

    public void addCategory(String code) {
        addFilter(new Pair("category", code));
    }

    public void clearCategories() {
        while (removeFilterByKey("category"))
            ;
    }

    public void setType(byte type) {
        putFilter(new Pair("filter-type", String.valueOf(type)));
    }
}
