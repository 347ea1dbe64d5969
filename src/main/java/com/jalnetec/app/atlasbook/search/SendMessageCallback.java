/*
 * Both outcomes write the detail page's shared fields (failure flag, exception, message string id)
 * and then reopen dialog 6, which reads those fields. The fields must be set before show() posts
 * its work.
 */
package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

/** The answer of sending the detail's place: the result dialog says it went, or whom it missed. */
class SendMessageCallback implements ActivityCallback {
    private final DetailViewActivity detail;

    SendMessageCallback(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onResult(int requestId, Object result) {
        detail.sendFailed = false;
        detail.errorMessageId = R.string.IDS_SENDING_MESSAGE;
        show();
    }

    @Override
    public void onError(int requestId, Exception error) {
        detail.sendFailed = true;
        // Only an NBException is kept; any other error type leaves the exception null.
        detail.exception = error instanceof NBException ? (NBException) error : null;
        detail.errorMessageId = R.string.IDS_MESSAGES_COULD_NOT_BE_DELIVERED;
        show();
    }

    private void show() {
        // Dialog calls must run on the UI thread, so they are posted there whatever thread
        // delivered the result.
        detail.runOnUiThread(new Runnable() {
            public void run() {
                // Dialog 5 is the sending progress. Dialog 6 is removed too, so that it is built
                // again from the new fields rather than reused with old ones.
                detail.removeDialog(5);
                detail.removeDialog(6);
                detail.showSafeDialog(6);
            }
        });
    }
}
