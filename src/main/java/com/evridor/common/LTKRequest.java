package com.evridor.common;

/**
 * A request started through the SDK. It can be cancelled while it runs.
 */
public interface LTKRequest extends LTKObject {

    /**
     * Cancels the request; its listener gets no result afterwards.
     */
    void cancelRequest();

    /**
     * @return true while the request waits for its result
     */
    boolean isRequestInProgress();
}
