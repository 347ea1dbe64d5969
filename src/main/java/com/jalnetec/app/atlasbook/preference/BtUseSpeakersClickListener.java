package com.jalnetec.app.atlasbook.preference;

import android.view.View;

import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

/** Routes the announcements to the phone's speakers instead of the headset, and says so. */
class BtUseSpeakersClickListener implements View.OnClickListener {
    private final BluetoothSettingActivity activity;

    BtUseSpeakersClickListener(BluetoothSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BTManager.getInstance(activity.getApplicationContext()).saveType(BTManager.TYPE_SPEAKER);
        activity.showOkMessage(R.string.IDS_USING_PHONE_SPEAKERS);
    }
}
