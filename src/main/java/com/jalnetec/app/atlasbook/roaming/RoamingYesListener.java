package com.jalnetec.app.atlasbook.roaming;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Yes, go on while roaming: the app-to-app command that brought the prompt runs. */
class RoamingYesListener implements DialogInterface.OnClickListener {

    private final RoamingPromptionActivity activity;

    RoamingYesListener(RoamingPromptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The command travels in the intent's "context" extra. When that extra is missing, nothing
        // runs and the prompt just closes.
        String command = activity.getIntent().getStringExtra("context");
        if (command != null) {
            AppContext.getInstance(activity).getApp2appHandler().handleCommand(command);
        }
        activity.finish();
    }
}
