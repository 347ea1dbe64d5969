package com.jalnetec.app.atlasbook.preference;

/** Back on the setting dialog closes it (and so the screen), as on the options dialog. */
class SettingDialogKeyListener extends OptionsDialogKeyListener {

    SettingDialogKeyListener(PrivacySettingActivity activity) {
        super(activity);
    }
}
