/*
 * An activity with no layout that fetches the privacy setting from the server, then runs a chain
 * of dialogs built by PrivacyManager into PrivacyDialogBuilder. onCreate starts a
 * ServerRequestThread. handleServerResult stores the first returned value as serverSetting and
 * calls checkPrivacyStatus, which creates the manager and picks the first dialog. Each show method
 * creates its dialog through showDialog once and reshows the cached field afterwards. Results go
 * out through the static ActivityStack.privacyCallback as 1 for allow, 2 for deny and 3 for skip.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.core.callback.PrivacyCallback;
import com.jalnetec.app.atlasbook.core.request.RequestResult;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Pair;
import com.vznavigator.Tablet.R;

/**
 * This activity handles view for Privacy Setting
 * 
 */
public class PrivacySettingActivity extends Activity {
    private final static int PRIVACY_NONE = 0;
    private final static int PRIVACY_ALLOW_STATE = 1;
    private final static int PRIVACY_DENY_STATE = 2;
    public final static int DIALOG_PRIVACY_SETTING = 3;
    public final static int DIALOG_PRIVACY_OPTIONS = 4;
    public final static int DIALOG_REVIEW = 5;
    public final static int DIALOG_ASK_CONSENT = 7;
    public final static int DIALOG_DENY_CONSENT = 8;
    public final static int DIALOG_CONFIRM_DENY = 9;
    public final static int DIALOG_NO_LICENSE = 10;
    public final static int DIALOG_EXITING = 11;
    public final static int DIALOG_SECOND_CONFIRM = 12;
    /**
     * The progress and error dialogs take ids 1 and 2, and STATE_SAVING (6) is also used as a
     * dialog id, so every case in onCreateDialog relies on these values staying distinct from the
     * others.
     */
    public final static int DIALOG_GETTING_MODE = 1;
    public final static int DIALOG_ERROR = 2;

    /**
     * Static, so every instance shares it. checkPrivacyStatus copies the intent extra into it, and
     * the allow and deny handlers reset it to "no" after reporting, so one "yes" request reports
     * at most once.
     */
    private static String lastAnswer = "";
    /**
     * Result codes passed to privacyCallback.onResult; STATE_SAVING instead serves as the id of
     * the saving progress dialog.
     */
    private final int STATE_ALLOW = 1;
    private final int STATE_DENY = 2;
    private final int STATE_SAVING = 6;
    private ProgressDialog gettingDialog;
    ProgressDialog savingDialog;
    ProgressDialog exitingDialog;
    NBException lastError;
    PrivacyManager privacyManager;
    AlertDialog settingDialog;
    AlertDialog reviewDialog;
    AlertDialog changeDialog;
    AlertDialog denyDialog;
    AlertDialog confirmDialog;
    AlertDialog licenseDialog;
    AlertDialog exitDialog;
    Handler serverHandler;
    protected boolean privacyChecked;
    protected String serverSetting;
    PrivacyDialogBuilder dialogBuilder;
    boolean hasRequested = false;
    boolean hasChanged = false;
    String privacyCode = "";
    boolean ready = false;
    boolean pending = false;
    boolean enabled = false;
    private int currentState = 0;
    protected String[] resultArray = new String[2];
    Handler mainHandler = new Handler();
    /**
     * The dialog most recently passed through onPrepareDialog; dialogs reshown with show() do not
     * update it.
     */
    Dialog currentDialog = null;

    StatusDialogProvider dialogFactory = new StatusDialogProvider(this);

    /**
     * The callback lives in a static ActivityStack field. onAllowClick, onDenyClick and the allow
     * branch of checkPrivacyStatus call it without a null check, so it must be set before those
     * run.
     */
    public static void setCallback(PrivacyCallback aCallback) {
        ActivityStack.privacyCallback = aCallback;

    }

    public static void setLastAnswer(String answer) {
        lastAnswer = answer;
    }

    /**
     * result[1] must be a RequestResult. A missing query result or an empty value list becomes
     * NBException(2000), shown through the error dialog. Otherwise the first Pair's value becomes
     * serverSetting, and the dialog flow starts before the progress dialog is dismissed.
     */
    void handleServerResult(Object result[]) {
        RequestResult content = (RequestResult) result[1];
        if (content.getQueryResult() == null || content.getQueryResult().getGetValues().size() == 0) {
            if (gettingDialog != null) {
                gettingDialog.dismiss();
            }
            lastError = new NBException(2000);
            showDialog(DIALOG_ERROR);
        } else {
            serverSetting = ((Pair) content.getQueryResult().getGetValues().get(0)).getValue();
            Logger.debug("TTTT", " ==== resultFromServer 2 : ==== " + serverSetting);
            checkPrivacyStatus();
            if (gettingDialog != null) {
                gettingDialog.dismiss();
            }
        }
    }

    public static String getLastAnswer() {
        return lastAnswer;
    }

    /**
     * Blocks the calling thread for one second, ignoring interruption, then builds the manager
     * from the current serverSetting, so it must run after that field is set.
     */
    private void initPrivacyManager() {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            // do nothing
        }
        privacyManager = new PrivacyManager(this, serverSetting, new PrivacyResultListener(this));
        dialogBuilder = new PrivacyDialogBuilder();
    }

    final void showExitingDialog() {
        if (exitingDialog == null) {
            showDialog(DIALOG_EXITING);
        } else {
            exitingDialog.show();
        }
    }

    public void communicateWithServer() {
        Logger.debug("TTTT", " ==== communicate_from_server ==== ");
        new ServerRequestThread(this).start();
    }

    public void setCurrentState(int newState) {
        currentState = newState;
    }

    /**
     * missId is not read; index 0 is fixed to "2".
     */
    public void setResultPair(int missId, String theResult) {
        resultArray[0] = new Integer(2).toString();
        resultArray[1] = theResult;
    }

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    protected void setPrivacyCode(String newCode) {
        privacyCode = newCode;
    }

    public void setPending(boolean hasPending) {
        pending = hasPending;
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * called on a thread that has one, and the request runnable runs there.
     */
    public void startServerHandler() {
        serverHandler = new ServerResultHandler(this);
        serverHandler.post(new ServerRequestRunnable(this));
    }

    public void setEnabled(boolean state) {
        enabled = state;
    }

    public void setPrivacyChecked(boolean state) {
        privacyChecked = state;
    }

    public String[] getResultPair() {
        return resultArray;
    }

    /**
     * Reports STATE_ALLOW only while lastAnswer is "yes" in any letter case, then sets it to "no".
     * The activity finishes whether or not it reported.
     */
    public void onAllowClick() {
        if (getLastAnswer() != null
                && getLastAnswer().equalsIgnoreCase("yes")) {
            setLastAnswer("no");
            ActivityStack.privacyCallback.onResult(STATE_ALLOW);
        }
        finish();
    }

    /**
     * Same rule as onAllowClick, reporting STATE_DENY.
     */
    public void onDenyClick() {
        if (getLastAnswer() != null
                && getLastAnswer().equalsIgnoreCase("yes")) {
            setLastAnswer("no");
            ActivityStack.privacyCallback.onResult(STATE_DENY);
        }
        finish();
    }

    /**
     * While the app is running, this leaves through HomeNavigator without finishing here or
     * reporting. Otherwise it finishes and reports 3 if a callback is set.
     */
    public void onSkipClick() {
        if (AppContext.getInstance(this).getAppState().isRunning()) {
            HomeNavigator.exitToHome(this);
        } else {
            finish();
            if (ActivityStack.privacyCallback != null) {
                ActivityStack.privacyCallback.onResult(3);
            }
        }
    }

    /**
     * Only the exact extra "yes" runs the consent check. A null result or a blank first value from
     * getPrivacyValues shows the no-license dialog. A setting containing "ask" shows the ask
     * dialog, one containing "deny" shows the deny dialog, and anything else reports STATE_ALLOW
     * and finishes. "ask" is tested first, so a setting containing both picks ask. A null or empty
     * extra opens the setting dialog; any other value, such as "no", shows nothing.
     */
    public void checkPrivacyStatus() {
        initPrivacyManager();
        String tmp = getIntent().getStringExtra("check_privacy_setting");
        setLastAnswer(tmp);
        if (tmp != null && tmp.length() > 0 && tmp.equals("yes")) {
            if (privacyManager.getPrivacyValues() == null || privacyManager.getPrivacyValues()[0].trim().length() == 0) {
                showDialog(DIALOG_NO_LICENSE);
            } else if (serverSetting != null && serverSetting.indexOf("ask") != -1) {
                showDialog(DIALOG_ASK_CONSENT);
            } else if (serverSetting != null && serverSetting.indexOf("deny") != -1) {
                showDialog(DIALOG_DENY_CONSENT);
            } else {
                setLastAnswer("no");
                ActivityStack.privacyCallback.onResult(STATE_ALLOW);
                finish();
            }
        } else if (tmp == null || tmp.length() == 0) {
            showDialog(DIALOG_PRIVACY_SETTING);
        }
    }

    /**
     * buildSettingDialog replaces settingDialog with the builder's dialog, so the key and dismiss
     * listeners are bound again on each rebuild.
     */
    public void bindDialogListeners() {
        settingDialog.setOnKeyListener(new SettingDialogKeyListener(this));
        settingDialog.setOnDismissListener(new SettingDialogDismissListener(this));
    }

    /**
     * The first call creates the dialog through showDialog. Later calls preselect an option code
     * using the same tests as checkPrivacyStatus; for example, a setting containing "deny" selects
     * codes[2], so R.array.privacy_option_code needs at least three entries.
     */
    public void buildSettingDialog() {
        if (settingDialog == null) {
            showDialog(DIALOG_PRIVACY_SETTING);
        } else {
            String codes[] = getResources().getStringArray(R.array.privacy_option_code);
            String retString;

            if (privacyManager.getPrivacyValues() == null || privacyManager.getPrivacyValues()[0].trim().length() == 0) {
                retString = codes[0];
            } else if (serverSetting != null && serverSetting.indexOf("ask") != -1) {
                retString = codes[1];
            } else if (serverSetting != null && serverSetting.indexOf("deny") != -1) {
                retString = codes[2];
            } else {
                retString = codes[0];
            }
            dialogBuilder.setSelectedCode(retString);
            setPrivacyCode(retString);
            privacyManager.rebuildSettingDialog(dialogBuilder);
            settingDialog = dialogBuilder.getSettingDialog();
            bindDialogListeners();
            settingDialog.show();
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Like the other show methods, this creates the dialog through showDialog only while the
     * cached field is null.
     */
    public void showOptionsDialog() {
        if (changeDialog == null) {
            showDialog(DIALOG_PRIVACY_OPTIONS);
        } else {
            changeDialog.show();
        }
    }

    public void showReviewDialog() {
        if (reviewDialog == null) {
            showDialog(DIALOG_REVIEW);
        } else {
            reviewDialog.show();
        }
    }

    public void showDenyDialog() {
        if (denyDialog == null) {
            showDialog(DIALOG_DENY_CONSENT);
        } else {
            denyDialog.show();
        }
    }

    public void showConfirmDialog() {
        if (confirmDialog == null) {
            showDialog(DIALOG_CONFIRM_DENY);
        } else {
            confirmDialog.show();
        }
    }

    /**
     * No content view is set; the screen consists only of dialogs. Each onCreate requests the
     * setting from the server, and the dialogs are built from its answer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content is added, so it directly follows
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debug("TTTT", " ==== StaticObjectHolder.privacy_hasRequestedPrivacySetting ==== " + ActivityStack.hasRequestedPrivacySetting);
        // The flag is set before the request starts, so it is already true while the answer is
        // pending.
        ActivityStack.hasRequestedPrivacySetting = true;
        communicateWithServer();

    }

    /**
     * Saved dialogs are not restored (the framework restores them from this bundle right after
     * this call); they are built again once the server answers.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.remove("android:savedDialogs");
    }

    /**
     * Every privacy dialog case uses privacyManager and dialogBuilder, which exist only after
     * checkPrivacyStatus has run. Each built dialog is stored in its field so the show methods can
     * reshow it. Ids without a case fall to the Activity default, which returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_GETTING_MODE: {
            dialog = gettingDialog = DialogFactory.createProgressDialog(this, R.string.IDS_GETTING_PRIVACY_MODE,
                    new GettingModeCancelListener(this));
            gettingDialog.setIndeterminate(true);
            gettingDialog.setProgress(150000);
            gettingDialog.setOnDismissListener(new GettingModeDismissListener(this));
            break;
        }
        // Both ids show an error dialog with the message for lastError. A managed dialog is
        // created once per id, so the message reflects lastError at first creation.
        case DIALOG_ERROR:
        case 3927453: {
            dialog = new ErrorDialog(this, new PrivacyErrorListener(this),
                    ErrorMessages.getMessage(lastError));
            break;
        }
        case DIALOG_PRIVACY_SETTING:
            privacyManager.buildSettingDialog(dialogBuilder);
            settingDialog = dialogBuilder.getSettingDialog();
            bindDialogListeners();
            dialog = settingDialog;
            break;
        case DIALOG_PRIVACY_OPTIONS:
            privacyManager.buildOptionsDialog(dialogBuilder);
            changeDialog = dialogBuilder.getOptionsDialog();
            changeDialog.setOnKeyListener(new OptionsDialogKeyListener(this));
            changeDialog.setOnDismissListener(new OptionsDialogDismissListener(this));
            dialog = changeDialog;
            break;
        case DIALOG_REVIEW:
            privacyManager.buildReviewDialog(dialogBuilder);
            reviewDialog = dialogBuilder.getReviewDialog();
            reviewDialog.setOnCancelListener(new ReviewDialogCancelListener(this));
            dialog = reviewDialog;
            break;
        case STATE_SAVING: {
            dialog = savingDialog = DialogFactory.createProgressDialog(this, R.string.IDS_SAVING_PRIVACY_SETTINGS,
                    new SavingCancelListener(this));
            savingDialog.setIndeterminate(true);
            savingDialog.setProgress(150000);
            savingDialog.setOnDismissListener(new SavingDismissListener(this));
            break;
        }
        case DIALOG_ASK_CONSENT: {
            privacyManager.buildAskDialog(dialogBuilder);
            dialog = dialogBuilder.getAskDialog();
            dialog.setOnCancelListener(new AskDialogCancelListener(this));
            break;
        }
        case DIALOG_DENY_CONSENT: {
            privacyManager.buildDenyDialog(dialogBuilder);
            dialog = denyDialog = dialogBuilder.getDenyDialog();
            denyDialog.setOnCancelListener(new DenyDialogCancelListener(this));
            break;
        }
        case DIALOG_CONFIRM_DENY:
            privacyManager.buildConfirmDenyDialog(dialogBuilder);
            dialog = confirmDialog = dialogBuilder.getConfirmDenyDialog();
            confirmDialog.setOnCancelListener(new ConfirmDenyCancelListener(this));
            break;
        case DIALOG_NO_LICENSE:
            privacyManager.buildNoLicenseDialog(dialogBuilder);
            dialog = licenseDialog = dialogBuilder.getNoLicenseDialog();
            licenseDialog.setOnCancelListener(new NoLicenseCancelListener(this));
            licenseDialog.setOnDismissListener(new NoLicenseDismissListener(this));
            break;
        // Passes no cancel listener and sets no dismiss listener, unlike the other progress
        // dialogs.
        case DIALOG_EXITING: {
            dialog = exitingDialog = DialogFactory.createProgressDialog(this, R.string.IDS_EXITING_PRODNAME,
                    null);
            exitingDialog.setIndeterminate(true);
            exitingDialog.setProgress(150000);
            break;
        }
        case DIALOG_SECOND_CONFIRM:
            privacyManager.buildSecondConfirmDialog(dialogBuilder);
            dialog = exitDialog = dialogBuilder.getSecondConfirmDialog();
            exitDialog.setOnCancelListener(new SecondConfirmCancelListener(this));
            break;
        // This id is built by StatusDialogProvider rather than by the privacy manager.
        case 3927451:
            dialog = dialogFactory.createDialog();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // onPrepareDialog runs on every showDialog call, so this tracks the last managed dialog
        // shown.
        currentDialog = dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The window flag and the brightness from the brightness controller are both reapplied on
        // every resume, so returning to this screen restores them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        AppContext.getInstance().getBrightnessController().apply(getWindow());
    }

    public void showExitDialog() {
        if (exitDialog == null) {
            showDialog(DIALOG_SECOND_CONFIRM);
        } else {
            exitDialog.show();
        }
    }

    protected String getPrivacyCode() {
        return privacyCode;
    }

    protected PrivacyDialogBuilder getDialogBuilder() {
        return dialogBuilder;
    }

    public String getServerSetting() {
        return serverSetting;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

}
