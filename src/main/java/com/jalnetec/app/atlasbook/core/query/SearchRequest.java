package com.jalnetec.app.atlasbook.core.query;

/**
 * A command about the place search in progress (request 8043): its query type says what to do;
 * 6 cancels the search and forgets its pending answer.
 */
public class SearchRequest {
    public static final int QUERY_CANCEL = 6;

    private int queryType;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
