package com.jalnetec.app.atlasbook.core.criteria;

/**
 * A command about the account's saved searches (request 8039, "ACC" searches): its request type
 * says what to do; 6 clears them.
 */
public class AccountCriteria {
    public static final int REQUEST_CLEAR = 6;

    private int requestType;

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
