/*
 * Bluetooth settings screen that inflates the btsetting layout and shows the headset name reported
 * by BTManager. Three buttons each get their own click listener, and each listener receives this
 * activity. A result of RESULT_OK from any activity it started closes the screen.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

public class BluetoothSettingActivity extends Activity {
    private String tag = "BluetoothSetting";
    private final static int REQUEST_CODE = 1;

    /**
     * Displays the OK message
     * 
     * @param messageId
     *                the message resource id
     */
    final void showOkMessage(int messageId) {
        DialogUtil.showMessage(BluetoothSettingActivity.this, messageId, R.string.IDS_OK, 0);
    }

    /**
     * Must run after setContentView, because every findViewById here expects the btsetting layout.
     * The device name is read once, so a headset change shows only when the screen is created
     * again.
     */
    protected void setupButtons() {
        BTManager btMame = BTManager.getInstance(getApplicationContext());
        TextView deviceName = (TextView) findViewById(R.id.text_device_id);
        deviceName.setText(btMame.getBTHeadsetName());
        View bBTDevice = findViewById(R.id.test_bt_device);
        bBTDevice.setOnClickListener(new TestBtDeviceClickListener(this));

        View bAutomatic = findViewById(R.id.bt_automatic);
        bAutomatic.setOnClickListener(new BtAutomaticClickListener(this));

        View bUseSpeakers = findViewById(R.id.bt_use_speakers);
        bUseSpeakers.setOnClickListener(new BtUseSpeakersClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        Log.d(tag, "onActivityResult and resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any child activity returning RESULT_OK finishes
        // this screen too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btsetting);
        setupButtons();
    }

}
