/*
 * Request callbacks may come from any thread. Each one becomes a message (what 0 for a result, 1
 * for an error), which is handled on this Handler's looper, where the activity's dialogs and
 * fields can be touched.
 */
package com.jalnetec.app.atlasbook.preference;

import android.os.Handler;
import android.os.Message;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;

/**
 * Brings the privacy value's answer to the main thread: the screen reads it, or shows the error.
 */
class ServerResultHandler extends Handler implements ActivityCallback {
    private final PrivacySettingActivity activity;

    ServerResultHandler(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        obtainMessage(0, result).sendToTarget();
    }

    public void onError(int requestId, Exception error) {
        // Any other exception is wrapped as an NBException with code 2000 and the error's text, so
        // the cast in handleMessage holds for every error message sent from here.
        obtainMessage(1, error instanceof NBException ? error : new NBException(2000, String.valueOf(error))).sendToTarget();
    }

    public void handleMessage(Message msg) {
        // An answer that arrives after the screen began finishing is dropped, so no dialog opens
        // on a closing activity.
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == 0) {
            activity.handleServerResult((Object[]) msg.obj);
        } else {
            // The error is stored before the error dialog is shown, so it is already set when that
            // dialog opens.
            activity.lastError = (NBException) msg.obj;
            activity.removeDialog(PrivacySettingActivity.DIALOG_GETTING_MODE);
            activity.showDialog(PrivacySettingActivity.DIALOG_ERROR);
        }
    }
}
