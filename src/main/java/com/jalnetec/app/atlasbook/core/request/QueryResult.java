package com.jalnetec.app.atlasbook.core.request;

import java.util.List;

/** The values a query got back: the server's key and value pairs (com.jalnetec.nb.data.Pair). */
public class QueryResult {
    private final List getValues;

    public QueryResult(List getValues) {
        this.getValues = getValues;
    }

    public List getGetValues() {
        return getValues;
    }
}
