package com.jalnetec.nb;

public interface LaneInformation2 {
    /** Stops the request; a reply that still comes is dropped. */
    void cancelRequest();

    boolean isRequestInProgress();
}
