/*
 * Base class for LTK request listeners that serve the older core's requests. It keeps the caller's
 * callback and request number and turns each failure path into onError on that callback. Start,
 * progress and completion do nothing here, so nothing in this class answers a success.
 */
package com.jalnetec.app.atlasbook.core;

import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.jalnetec.nb.NBException;

/** An SDK request's listener for a request of the older core: a failed, timed-out or cancelled request answers the caller's error. */
abstract class AnsweringListener implements LTKListener {

    /**
     * The callback is kept as an Object: answerError passes it on only when it is an
     * ActivityCallback, so a null or other callback hears nothing.
     */
    final Object callback;
    final int id;

    AnsweringListener(Object callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        AppContext.answerError(callback, id, exception);
    }

    public void onRequestTimeOut(LTKRequest request) {
        // Timeouts and cancellations carry no exception of their own, so each is wrapped as an
        // internal-error NBException with a short reason.
        AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "timed out"));
    }

    public void onRequestCancelled(LTKRequest request) {
        AppContext.answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "cancelled"));
    }

    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }
}
