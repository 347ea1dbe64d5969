/*
 * Turns a RECORD message into a click on the business row, as if its record button were pressed.
 */
package com.jalnetec.app.atlasbook.asr;

import android.os.Handler;
import android.os.Message;

/**
 * The voice screen's messages: 13 (the menu's Play) records into the business row.
 */
class AsrMessageHandler extends Handler {

    static final int RECORD = 13;

    private final ASRActivity activity;

    AsrMessageHandler(ASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Skipped while the row is recording, because a click then would stop the recording, and
        // skipped when the screen has no such row.
        if (msg.what == RECORD && activity.localSearchRow != null
                && activity.localSearchRow.getState() != RecorderState.recording) {
            activity.localSearchRow.onClick(null);
        }
    }
}
