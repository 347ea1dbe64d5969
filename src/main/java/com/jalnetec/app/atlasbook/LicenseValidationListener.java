package com.jalnetec.app.atlasbook;

import android.app.Activity;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;
import com.jalnetec.app.atlasbook.core.ErrorMessages;

/**
 * The licence server's answer to a submitted key: accepted, the panel closes with OK; refused,
 * the panel shows why (the validating dialog goes away either way).
 */
class LicenseValidationListener implements ActivityCallback {

    private final LicensePanelActivity activity;

    LicenseValidationListener(LicensePanelActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(1);
                activity.setResult(Activity.RESULT_OK, null);
                activity.finish();
            }
        });
    }

    public void onError(int requestId, final Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(1);
                activity.purchaseMessage = error instanceof NBException
                        ? ErrorMessages.getMessage((NBException) error) : error.getMessage();
                activity.showDialog(2);
            }
        });
    }
}
