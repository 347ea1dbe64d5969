/*
 * Handles the idle screen's subscription prompt: only the positive button starts the bundle list,
 * in a new task from the application context, and every answer then finishes the screen.
 */
package com.jalnetec.app.atlasbook;

import android.app.AlertDialog;
import android.content.Intent;

import com.jalnetec.app.atlasbook.commonui.AlertDialogCallback;
import com.jalnetec.app.atlasbook.feature.BundleListActivity;

/** Yes on "this feature requires a subscription" opens the subscription bundles; no closes. */
class SubscriptionPromptListener implements AlertDialogCallback {

    private final BlankIdleActivity activity;

    SubscriptionPromptListener(BlankIdleActivity activity) {
        this.activity = activity;
    }

    public void onRespond(int responseId) {
        if (responseId == AlertDialog.BUTTON_POSITIVE) {
            Intent bundles = new Intent(activity.getApplicationContext(), BundleListActivity.class);
            bundles.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(bundles);
        }
        // Runs for every response, so a negative or neutral answer just closes the screen.
        activity.finish();
    }
}
