package com.jalnetec.app.atlasbook.bt;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the test with the headset chosen, and with it the wizard.
 */
class BtNavOkListener implements DialogInterface.OnClickListener {

    private final TestBTConnectionActivity activity;

    BtNavOkListener(TestBTConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
