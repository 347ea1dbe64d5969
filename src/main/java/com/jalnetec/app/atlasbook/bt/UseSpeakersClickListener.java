package com.jalnetec.app.atlasbook.bt;

import android.view.View;

import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

/**
 * Keeps navigation on the phone's speakers for this headset and says so.
 */
class UseSpeakersClickListener implements View.OnClickListener {

    private final BTWizardActivity activity;

    UseSpeakersClickListener(BTWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BTManager.getInstance(activity.getApplicationContext()).saveType(BTManager.TYPE_SPEAKER);
        activity.showMessage(R.string.IDS_USING_PHONE_SPEAKERS);
    }
}
