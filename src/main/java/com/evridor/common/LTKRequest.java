package com.evridor.common;

/**
 * A request started through the SDK. It can be cancelled while it runs.
 */
public interface LTKRequest extends LTKObject {

    /** Sends the request; the result reaches the request's listener. */
    void startRequest();

    /**
     * Cancels the request; its listener gets no result afterwards.
     */
    void cancelRequest();

    /**
     * @return true while the request waits for its result
     */
    boolean isRequestInProgress();
}
