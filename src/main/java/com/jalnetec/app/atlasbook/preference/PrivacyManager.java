/*
 * Turns the account's privacy setting, a comma-separated string from the server, into one of the
 * option rows, builds each privacy dialog into a PrivacyDialogBuilder, and saves a new choice.
 * optionOf turns a chosen code, or failing that the stored setting, into the row index used by the
 * setting text and by the setting dialog's preselection. The setting dialog's OK calls save, which
 * marks the screen as saving, shows dialog 6 and starts a SET request whose answer goes to
 * PrivacyResultListener. The other dialogs' buttons hand control to the activity's own handlers.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.request.ValuesRequest;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.nb.data.Pair;
import com.vznavigator.Tablet.R;

/**
 * The privacy screen's logic: the account's privacy setting as the server holds it (value
 * "privacy", one or more of allow, ask, deny), the dialogs that show and change it, and the save
 * of a new setting through the SDK, whose answer the listener hears.
 */
class PrivacyManager {
    static final String KEY = "privacy";
    /**
     * This is both the saving state and the id of the saving dialog. PrivacyResultListener and
     * OptionsDialogDismissListener test the same 6.
     */
    private static final int STATE_SAVING = 6;

    private final PrivacySettingActivity activity;
    private final String setting;
    private final PrivacyResultListener listener;

    PrivacyManager(PrivacySettingActivity activity, String setting, PrivacyResultListener listener) {
        this.activity = activity;
        this.setting = setting;
        this.listener = listener;
    }

    /** The modes of the setting; null when the server holds none. */
    String[] getPrivacyValues() {
        // Splits on commas with no trimming. So "allow,ask" gives ["allow", "ask"], "allow, ask"
        // gives " ask" as its second element, and a null setting gives null.
        return setting == null ? null : setting.split(",");
    }

    /** The option the setting stands for, in the order checkPrivacyStatus reads it. */
    private int optionOf(String code) {
        String[] codes = activity.getResources().getStringArray(R.array.privacy_option_code);
        // A code found in privacy_option_code returns its own index.
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return i;
            }
        }
        // Otherwise the stored setting decides, checking ask before deny. Null or blank gives 0;
        // "allow,ask,deny" gives 1, since ask is found first; "deny" gives 2; anything else gives
        // 0. The code and text arrays must hold at least three entries in the same order.
        return setting == null || setting.trim().length() == 0 ? 0 : setting.indexOf("ask") != -1 ? 1
                : setting.indexOf("deny") != -1 ? 2 : 0;
    }

    private String settingText() {
        // Passing null never matches a code, so the text always comes from the stored setting's
        // row.
        return activity.getString(R.string.privacy_setting_text,
                activity.getResources().getStringArray(R.array.privacy_option_text)[optionOf(null)]);
    }

    /** Stores the chosen code on the server while the saving dialog shows. */
    void save(String code) {
        // The state is set before the request starts, so OptionsDialogDismissListener leaves the
        // screen open while the save runs. The request's answer goes to listener.
        activity.setCurrentState(STATE_SAVING);
        activity.showDialog(STATE_SAVING);
        new ValuesRequest(ValuesRequest.SET, new Pair[] { new Pair(KEY, code) }, 1, listener).start();
    }

    /**
     * Shared start for the consent dialogs, which carry only a message and buttons.
     */
    private AlertDialog.Builder builder(int message) {
        return DialogFactory.createBuilder(activity, true).setTitle(R.string.IDS_PRIVACY).setMessage(message);
    }

    void buildSettingDialog(PrivacyDialogBuilder dialogs) {
        final String[] codes = activity.getResources().getStringArray(R.array.privacy_option_code);
        // For example, with no selectedCode and a stored "deny", row 2 is preselected.
        int checked = optionOf(dialogs.selectedCode);
        // Seeding the activity's code with the preselected option means OK without a tap saves
        // that option. Each tap replaces it, and Cancel only closes the dialog.
        activity.setPrivacyCode(codes[checked]);
        dialogs.settingDialog = DialogFactory.createBuilder(activity, true).setTitle(R.string.IDS_PRIVACY)
                .setSingleChoiceItems(R.array.privacy_option_text, checked, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setPrivacyCode(codes[which]);
                    }
                }).setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        save(activity.getPrivacyCode());
                    }
                }).setNegativeButton(R.string.IDS_CANCEL, null).create();
    }

    /**
     * Builds a new dialog in place of the old one, so the preselection follows the current
     * selectedCode and setting.
     */
    void rebuildSettingDialog(PrivacyDialogBuilder dialogs) {
        buildSettingDialog(dialogs);
    }

    void buildOptionsDialog(PrivacyDialogBuilder dialogs) {
        // Change hands over to the activity's own buildSettingDialog. Cancel just closes, after
        // which OptionsDialogDismissListener closes the screen unless a save is running.
        dialogs.optionsDialog = DialogFactory.createBuilder(activity, true).setTitle(R.string.IDS_PRIVACY)
                .setMessage(settingText()).setPositiveButton(R.string.IDS_CHANGE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.buildSettingDialog();
                    }
                }).setNegativeButton(R.string.IDS_CANCEL, null).create();
    }

    void buildReviewDialog(PrivacyDialogBuilder dialogs) {
        // The review shows the same setting text with only an OK button, which ends the screen.
        dialogs.reviewDialog = DialogFactory.createBuilder(activity, true).setTitle(R.string.IDS_PRIVACY)
                .setMessage(settingText()).setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
    }

    void buildAskDialog(PrivacyDialogBuilder dialogs) {
        // Allow goes to the activity's allow handler; Deny asks for confirmation first through
        // showConfirmDialog.
        dialogs.askDialog = builder(R.string.privacy_ask_text).setPositiveButton(R.string.IDS_ALLOW,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onAllowClick();
                    }
                }).setNegativeButton(R.string.IDS_DENY, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showConfirmDialog();
                    }
                }).create();
    }

    void buildDenyDialog(PrivacyDialogBuilder dialogs) {
        // OK confirms the deny through onDenyClick; Change opens the setting choice instead.
        dialogs.denyDialog = builder(R.string.privacy_denied_text).setPositiveButton(R.string.IDS_OK,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onDenyClick();
                    }
                }).setNegativeButton(R.string.IDS_CHANGE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.buildSettingDialog();
                    }
                }).create();
    }

    void buildConfirmDenyDialog(PrivacyDialogBuilder dialogs) {
        // Yes denies; No goes back to the consent question rather than closing.
        dialogs.confirmDenyDialog = builder(R.string.privacy_confirm_deny_text).setPositiveButton(R.string.IDS_YES,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onDenyClick();
                    }
                }).setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showDialog(PrivacySettingActivity.DIALOG_ASK_CONSENT);
                    }
                }).create();
    }

    void buildNoLicenseDialog(PrivacyDialogBuilder dialogs) {
        // The single OK skips the privacy step through onSkipClick.
        dialogs.noLicenseDialog = builder(R.string.privacy_no_license_text).setPositiveButton(R.string.IDS_OK,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onSkipClick();
                    }
                }).create();
    }

    void buildSecondConfirmDialog(PrivacyDialogBuilder dialogs) {
        // Yes skips the step, and No returns to the consent question, as in the confirm-deny
        // dialog.
        dialogs.secondConfirmDialog = builder(R.string.privacy_exit_text).setPositiveButton(R.string.IDS_YES,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.onSkipClick();
                    }
                }).setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.showDialog(PrivacySettingActivity.DIALOG_ASK_CONSENT);
                    }
                }).create();
    }
}
