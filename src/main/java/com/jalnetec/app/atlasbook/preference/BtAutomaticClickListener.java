package com.jalnetec.app.atlasbook.preference;

import android.view.View;

import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

/** Lets the headset's own profile choose the audio route, and says so. */
class BtAutomaticClickListener implements View.OnClickListener {
    private final BluetoothSettingActivity activity;

    BtAutomaticClickListener(BluetoothSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BTManager.getInstance(activity.getApplicationContext()).saveType(BTManager.TYPE_AUTOMATIC);
        activity.showOkMessage(R.string.IDS_USING_BT_FOR_NAV);
    }
}
