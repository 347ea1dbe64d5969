package com.jalnetec.app.atlasbook.core.criteria;

/** A request about the account's saved searches (its request type). */
public class AccountCriteria {

    private int requestType;

    public void setRequestType(int type) {
        requestType = type;
    }

    public int getRequestType() {
        return requestType;
    }
}
