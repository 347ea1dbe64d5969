/*
 * Builds the status dialog from the setting the activity reports. OK has no listener, so it only
 * closes the dialog.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Dialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/** The privacy screen's status: the setting the server holds, with OK. */
class StatusDialogProvider {
    private final PrivacySettingActivity activity;

    StatusDialogProvider(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    Dialog createDialog() {
        // A null setting is formatted as an empty string, so the message never shows the word
        // null.
        String setting = activity.getServerSetting();
        return DialogFactory.createBuilder(activity, true).setTitle(R.string.IDS_PRIVACY)
                .setMessage(activity.getString(R.string.privacy_setting_text, setting == null ? "" : setting))
                .setPositiveButton(R.string.IDS_OK, null).create();
    }
}
