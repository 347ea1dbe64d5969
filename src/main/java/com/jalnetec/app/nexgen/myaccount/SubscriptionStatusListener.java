package com.jalnetec.app.nexgen.myaccount;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;

/**
 * Hears the subscription status request (70005) and answers on the screen's thread: the wait
 * closes; a reply shows the subscription again, an error (the licence server's refusal among them)
 * shows in the error dialog.
 */
class SubscriptionStatusListener implements ActivityCallback {
    private final MyAccountActivity activity;

    SubscriptionStatusListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(MyAccountActivity.VALIDATING_DIALOG);
                activity.refreshView();
            }
        });
    }

    public void onError(int requestId, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(MyAccountActivity.VALIDATING_DIALOG);
                activity.error = error instanceof NBException ? (NBException) error : null;
                activity.removeDialog(MyAccountActivity.ERROR_DIALOG);
                activity.showDialog(MyAccountActivity.ERROR_DIALOG);
            }
        });
    }
}
