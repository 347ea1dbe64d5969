/*
 * Brings the core's subscription validation answer back to the idle screen's UI thread: success
 * starts the waiting feature request, failure shows the subscription prompt. Neither path reads
 * the request id, the result or the error.
 */
package com.jalnetec.app.atlasbook;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.feature.FeatureState;

/**
 * The subscription validation of the one-touch shortcut: validated, the waiting feature starts;
 * refused, the subscription prompt shows.
 */
class ValidationRequestListener implements ActivityCallback {

    private final BlankIdleActivity activity;

    ValidationRequestListener(BlankIdleActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Prefers the request stored as current and falls back to the pending one; when
                // both are null, null is passed on.
                activity.startFeature(FeatureState.getCurrentRequest() != null
                        ? FeatureState.getCurrentRequest() : FeatureState.getPendingRequest());
            }
        });
    }

    public void onError(int requestId, Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showSubscriptionRequiredDialog();
            }
        });
    }
}
