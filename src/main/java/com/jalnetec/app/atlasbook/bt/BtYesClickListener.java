package com.jalnetec.app.atlasbook.bt;

import android.app.AlertDialog;
import android.view.View;

import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

/**
 * The announcement was heard: the headset keeps the audio type tried, and a message says navigation
 * uses it.
 */
class BtYesClickListener implements View.OnClickListener {

    private final TestBTConnectionActivity activity;

    BtYesClickListener(TestBTConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BTManager.getInstance(activity.getApplicationContext()).saveType(activity.btType);
        new AlertDialog.Builder(activity).setCancelable(false)
                .setMessage(activity.getString(R.string.IDS_USING_BT_FOR_NAV))
                .setPositiveButton(R.string.IDS_OK, new BtNavOkListener(activity)).show();
    }
}
