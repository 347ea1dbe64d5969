/*
 * Turns the outcome of the status post into a message to the status screen's handler: what 2 on
 * success, and what 1 on failure once the screen's error text is set.
 */
package com.jalnetec.app.atlasbook.share;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.nb.NBException;

/** The answer of posting the status (request 11006): posted, or the error shown in the error dialog. */
class PostCallback implements ActivityCallback {
    private final FacebookUpdateActivity screen;

    PostCallback(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(int requestId, Object result) {
        screen.handler.sendEmptyMessage(2);
    }

    @Override
    public void onError(int requestId, Exception error) {
        // The text is set before the message is sent so the error dialog can read it; a non-NB
        // error with no message becomes the text "null".
        screen.errorMessage = error instanceof NBException ? ErrorMessages.getMessage((NBException) error)
                : String.valueOf(error.getMessage());
        screen.handler.sendEmptyMessage(1);
    }
}
