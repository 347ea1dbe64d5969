/*
 * Moves the validation outcome onto the UI thread: a result of any value completes the purchase
 * and finishes the screen, and an error of any kind shows the not-authorized dialog.
 */
package com.jalnetec.app.atlasbook.feature;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** The SCCP validation of the purchase: validated, the purchase completes; refused, it is not authorized. */
class ValidationCallback implements ActivityCallback {

    private final BundlePriceListActivity activity;

    ValidationCallback(BundlePriceListActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.completeAndFinish();
            }
        });
    }

    /**
     * The exception itself is neither kept nor shown; only the not-authorized dialog tells the
     * user.
     */
    public void onError(int requestId, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showDialog(BundlePriceListActivity.NOT_AUTHORIZED_DIALOG_ID);
            }
        });
    }
}
