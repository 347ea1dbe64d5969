package com.jalnetec.app.atlasbook.preference;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.atlasbook.bt.TestBTConnectionActivity;

/** Opens the Bluetooth connection test; an OK result closes the settings screen too. */
class TestBtDeviceClickListener implements View.OnClickListener {
    private final BluetoothSettingActivity activity;

    TestBtDeviceClickListener(BluetoothSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, TestBTConnectionActivity.class), 1);
    }
}
