/*
 * Receives an LTKRequest's start, progress, completion, cancellation, LTKException failure or
 * time-out; every callback passes the request itself.
 */
package com.evridor.common;

public interface LTKListener {
    void onRequestStart(LTKRequest request);

    void onRequestProgress(int progress, LTKRequest request);

    void onRequestComplete(LTKRequest request);

    void onRequestCancelled(LTKRequest request);

    void onRequestError(LTKException exception, LTKRequest request);

    void onRequestTimeOut(LTKRequest request);
}
