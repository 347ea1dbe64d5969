package com.jalnetec.app.atlasbook.core.query;

/** A request about the searches themselves (cancel the running one, list the saved ones...). */
public class SearchRequest {

    private int queryType;

    public void setQueryType(int type) {
        queryType = type;
    }

    public void setRequestType(int type) {
        queryType = type;
    }

    public int getQueryType() {
        return queryType;
    }
}
