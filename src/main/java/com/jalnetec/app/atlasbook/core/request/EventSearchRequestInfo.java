package com.jalnetec.app.atlasbook.core.request;

/** A request about an event (1008, 8042) or movie (1009, 8040) search in progress. */
public class EventSearchRequestInfo extends SearchRequestInfo {
    private final int searchKind;

    public EventSearchRequestInfo(int searchKind) {
        this.searchKind = searchKind;
    }

    public int getSearchKind() {
        return searchKind;
    }
}
