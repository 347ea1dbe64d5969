package com.jalnetec.app.atlasbook.bt;

import android.widget.CompoundButton;

import com.jalnetec.pal.android.audio.BTManager;

/**
 * The wizard's speaker box: checked, navigation sounds through the phone's speaker and not the headset.
 */
class SpeakerCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    private final BTWizardActivity activity;

    SpeakerCheckBoxListener(BTWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BTManager.getInstance(activity.getApplicationContext()).setRoutingSpeaker(isChecked);
    }
}
