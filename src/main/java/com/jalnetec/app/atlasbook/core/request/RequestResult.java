package com.jalnetec.app.atlasbook.core.request;

/** The answer of a core request that queried the server: its query result (null: none came). */
public class RequestResult {
    private final QueryResult queryResult;

    public RequestResult(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    public QueryResult getQueryResult() {
        return queryResult;
    }
}
