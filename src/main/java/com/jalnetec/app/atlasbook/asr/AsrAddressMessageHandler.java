/*
 * Lets the menu's Play start recording on the address screen by clicking its street row.
 */
package com.jalnetec.app.atlasbook.asr;

import android.os.Handler;
import android.os.Message;

/**
 * The address screen's messages: 3 (the menu's Play) records into the street row.
 */
class AsrAddressMessageHandler extends Handler {

    static final int RECORD = 3;

    private final ASRAddressActivity activity;

    AsrAddressMessageHandler(ASRAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ignored when the row does not exist yet or is already recording, so a Play during
        // recording does not click the row again.
        if (msg.what == RECORD && activity.streetRow != null
                && activity.streetRow.getState() != RecorderState.recording) {
            activity.streetRow.onClick(null);
        }
    }
}
