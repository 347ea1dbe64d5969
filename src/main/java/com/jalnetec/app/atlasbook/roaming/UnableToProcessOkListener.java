package com.jalnetec.app.atlasbook.roaming;

import android.content.DialogInterface;

/** OK on "unable to process your request" (no global feature): the prompt closes. */
class UnableToProcessOkListener implements DialogInterface.OnClickListener {

    private final RoamingPromptionActivity activity;

    UnableToProcessOkListener(RoamingPromptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
