/*
 * Holds the privacy screen's dialogs and the code the setting dialog should preselect. Each
 * matching PrivacyManager build method writes its dialog straight into the field, and each getter
 * returns null until that dialog has been built.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;

/** Holds the privacy screen's dialogs as PrivacyManager builds them, and the code the setting dialog selects. */
class PrivacyDialogBuilder {
    /**
     * Read by PrivacyManager.optionOf through buildSettingDialog. A null here, or a code not in
     * the option list, makes it fall back to the server's setting.
     */
    String selectedCode;
    AlertDialog settingDialog;
    AlertDialog optionsDialog;
    AlertDialog reviewDialog;
    AlertDialog askDialog;
    AlertDialog denyDialog;
    AlertDialog confirmDenyDialog;
    AlertDialog noLicenseDialog;
    AlertDialog secondConfirmDialog;

    void setSelectedCode(String code) {
        selectedCode = code;
    }

    AlertDialog getSettingDialog() {
        return settingDialog;
    }

    AlertDialog getOptionsDialog() {
        return optionsDialog;
    }

    AlertDialog getReviewDialog() {
        return reviewDialog;
    }

    AlertDialog getAskDialog() {
        return askDialog;
    }

    AlertDialog getDenyDialog() {
        return denyDialog;
    }

    AlertDialog getConfirmDenyDialog() {
        return confirmDenyDialog;
    }

    AlertDialog getNoLicenseDialog() {
        return noLicenseDialog;
    }

    AlertDialog getSecondConfirmDialog() {
        return secondConfirmDialog;
    }
}
