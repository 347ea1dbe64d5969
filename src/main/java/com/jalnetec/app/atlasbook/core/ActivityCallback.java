package com.jalnetec.app.atlasbook.core;

/**
 * Hears the answer to a request or command of the older core ({@link AppContext#sendRequest}):
 * its result, or the error that ended it.
 */
public interface ActivityCallback {

    void onResult(int requestId, Object result);

    void onError(int requestId, Exception error);
}
