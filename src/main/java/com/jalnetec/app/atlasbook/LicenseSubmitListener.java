package com.jalnetec.app.atlasbook;

import android.view.View;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.vznavigator.Tablet.R;

/**
 * Submit on the licence panel: a key of the right form is kept and sent to the licence server
 * (the validating dialog shows meanwhile); another one is refused with a message.
 */
class LicenseSubmitListener implements View.OnClickListener {

    private final LicensePanelActivity activity;

    LicenseSubmitListener(LicensePanelActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String key = activity.licenseKeyField.getText().toString().trim();
        if (!LicensePanelActivity.checkLicenseKey(activity, key)) {
            activity.purchaseMessage = activity.getString(R.string.IDS_INVALID_LICENSE_KEY);
            activity.showDialog(2);
            return;
        }
        AppSettings.getInstance(activity).setLicenseKey(key);
        activity.showDialog(1);
        AppContext.getInstance(activity).sendRequest(70004, new Object[] { key }, activity.licenseListener);
    }
}
