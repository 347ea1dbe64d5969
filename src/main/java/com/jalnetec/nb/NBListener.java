/*
 * Receives callbacks for a request's start, its progress, and its completion, cancellation, error
 * or timeout, each naming the request as a LaneInformation2.
 */
package com.jalnetec.nb;

public interface NBListener {
    void onRequestStart(LaneInformation2 request);

    void onRequestProgress(int progress, LaneInformation2 request);

    void onRequestComplete(LaneInformation2 request);

    void onRequestCancelled(LaneInformation2 request);

    void onRequestError(NBException exception, LaneInformation2 request);

    void onRequestTimedOut(LaneInformation2 request);
}
