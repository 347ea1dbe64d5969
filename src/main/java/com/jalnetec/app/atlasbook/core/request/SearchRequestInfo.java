package com.jalnetec.app.atlasbook.core.request;

/**
 * A request about a search of the older screens (8043 places): its behavior says what to do with
 * the search in progress; 6 cancels it.
 */
public class SearchRequestInfo {
    public static final int BEHAVIOR_CANCEL = 6;

    private int behavior;

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}
