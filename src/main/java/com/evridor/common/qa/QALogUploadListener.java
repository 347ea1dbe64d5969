/*
 * Reports a QA log upload's course: request start, progress, error, timeout or cancellation, then
 * uploadComplete with the file name and status.
 */
package com.evridor.common.qa;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;

/** Told of the course of a QA log upload. */
public interface QALogUploadListener {
    void onRequestStart(LTKRequest request);

    void onRequestProgress(int percentComplete, LTKRequest request);

    void onRequestError(LTKException error, LTKRequest request);

    void onRequestTimeOut(LTKRequest request);

    void onRequestCancelled(LTKRequest request);

    void uploadComplete(String fileName, int status);
}
