/*
 * Handles No on the roaming prompt. It only finishes, so any command carried in the prompt's
 * intent is dropped.
 */
package com.jalnetec.app.atlasbook.roaming;

import android.content.DialogInterface;

/** No: nothing runs while roaming; the prompt closes. */
class RoamingNoListener implements DialogInterface.OnClickListener {

    private final RoamingPromptionActivity activity;

    RoamingNoListener(RoamingPromptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
