/*
 * Runs the app's main menu screen. It builds either a map-style or a carousel-style menu view from
 * the saved main-view setting, forwards lifecycle, options-menu and dialog calls to it, and swaps
 * it in onResume when the setting has changed. Startup flags read from the launching intent in
 * onCreate (app-to-app start, SMS start, shutdown request) decide whether the menu stays disabled
 * until the first window focus, where a location request or an inbox screen is started. Managed
 * dialogs are built from fields that callers fill first, and several are refreshed in
 * onPrepareDialog. The handler, callbacks, listeners and runnables created here are each handed
 * this activity.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.service.ScreenListenService;
import com.jalnetec.app.atlasbook.navigation.NavigationMainActivity;
import com.jalnetec.app.atlasbook.preference.AppPreferences;
import com.jalnetec.app.atlasbook.preference.NotificationCityActivity;
import com.jalnetec.app.atlasbook.share.MsgBoxActivity;
import com.jalnetec.app.atlasbook.share.PlaceMsgShareActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.debug.QALogUploadListener;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;
import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

import java.util.HashSet;
import java.util.Set;

public class MainViewActivity extends BaseActivity {

    /**
     * Message code the sync menu item posts to uiHandler; the handler is built around this
     * activity and decides what the code does.
     */
    private static final int MSG_SYNC = 100;

    private static final int MSG_ALT = 101;

    private static final int MSG_UPDATE = 103;

    private static final int MSG_EXTRA = 104;

    /**
     * onCreateDialog and onPrepareDialog match this id and DIALOG_EXIT as the literal cases 0 and
     * 1, so renumbering either breaks both switches.
     */
    private static final int DIALOG_ABOUT = 0;

    private static final int DIALOG_EXIT = 1;

    private static final int DIALOG_SYNC_PROGRESS = 1000;

    private static final int DIALOG_SYNC_RESULT = 1001;

    private static final int DIALOG_ERROR = 1002;

    private static final int DIALOG_QA_PROMPT = 1003;

    private static final int DIALOG_QA_UPLOADING = 1004;

    private static final int DIALOG_CONFIRM = 1006;

    private static final int DIALOG_CONTENT_UPDATES = 1007;

    private static final int DIALOG_CHECKING_UPDATES = 1008;

    private static final int DIALOG_CUSTOM = 1009;

    private static final int DIALOG_UP_TO_DATE = 1010;

    private static final int DIALOG_ERROR_CLOSE = 1011;

    /**
     * True when the launching intent asked for the startup screen from another app, or when an
     * app-to-app session is already active; it suppresses the normal startup request and drives
     * the location request on first focus.
     */
    private boolean startupFromApp = false;

    /**
     * Read from the intent extras in onResume and passed on with the shutdown request; when true,
     * the QA log prompt is skipped.
     */
    boolean shutdownFromMasterClear = false;

    private boolean smsStartup = false;

    /**
     * Keeps the menu disabled in onStart until onWindowFocusChanged clears it for an app-to-app
     * start.
     */
    private boolean startupPending = false;

    /**
     * Set by onNewIntent so the next onResume skips re-enabling the menu while the location
     * request it started is still running.
     */
    private boolean startupFromIntent;

    String recentsSyncText;

    String favoritesSyncText;

    /**
     * Holds result codes from the sync; buildSyncSummary checks only whether it contains 0 and 1.
     */
    Set syncResults = new HashSet();

    private boolean shutdownApp = false;

    /**
     * Makes the first-focus work in onWindowFocusChanged run at most once; onNewIntent sets it so
     * that work is not repeated after a new start intent.
     */
    private boolean focusHandled = false;

    /**
     * Set only when onResume enables and resumes the menu view, so onPause pauses the view only
     * after a matching resume.
     */
    boolean resumePending = false;

    boolean hasChanges = false;

    boolean hasNewCities = false;

    /**
     * One of three conditions checkCityUpdates needs before it posts the content-updates dialog;
     * set during a normal startup in onCreate.
     */
    boolean cityCheckPending = false;

    boolean contentReady = false;

    /**
     * Current menu implementation. It is replaced in onResume when the style setting changes, so
     * other code must not keep a reference to an older instance.
     */
    MenuView menuController;

    ProgressDialog syncDialog = null;

    ProgressDialog qaUploadDialog = null;

    private AlertDialog syncResultDialog = null;

    String confirmMessage;

    private String dialogTitle;

    private String dialogHtml;

    private String positiveLabel;

    private String negativeLabel;

    /**
     * Set whenever menuController is replaced, so onPrepareOptionsMenu rebuilds the options menu
     * for the new view.
     */
    private boolean menuDirty = false;

    /**
     * City list for the content-updates dialog and removeUnlistedCities; both read its length, so
     * it must be set before either runs.
     */
    EnhancedDataCityInformation[] updatedCities;

    /**
     * coreReady and dataReady both have to be true before runReadyAction runs readyAction.
     */
    boolean coreReady = false;

    boolean dataReady = false;

    Runnable readyAction = null;

    /**
     * Checked in onResume so a data sync already started is not requested again; volatile so a
     * write from another thread is visible to the UI thread.
     */
    volatile boolean dataSyncStarted = false;

    /**
     * Handler bound to this activity; the carousel menu view gets it too, and the sync menu item
     * posts to it.
     */
    final Handler uiHandler = new MainViewHandler(this);

    ActivityCallback activityCallback = new CoreCallback(this);

    private com.jalnetec.app.atlasbook.feature.FeatureRequest createSyncCallback(boolean startProgressDialog) {
        // The flag is passed to the sync callback: onCreate passes false and onResume passes true.
        return new SyncCallbackImpl(this, startProgressDialog);
    }

    /**
     * Returns the saved city IDs that do not appear in the given list. Example: saved {A, B, C}
     * and a list holding B, C and D give {A}. A null array throws NullPointerException at the
     * length check.
     */
    private Set getUnlistedCityIds(EnhancedDataCityInformation[] cityinfo) {
        HashSet available = new HashSet();
        int i = 0;
        while (i < cityinfo.length) {
            available.add(cityinfo[i].getCityID());
            i++;
        }
        Set unlisted = AppSettings.getInstance(getApplicationContext()).getSavedCityIds();
        unlisted.removeAll(available);
        return unlisted;
    }

    /**
     * A count of 100 or more opens the message box with the inbox title and type 0. A lower count,
     * such as 3, opens the place-share screen with sync_new_message set.
     */
    private Intent createInboxIntent(int messageCount) {
        Intent intent = new Intent();
        if (messageCount >= 100) {
            intent.setClass(this, MsgBoxActivity.class);
            intent.putExtra("box_title", getString(R.string.IDS_INBOX));
            intent.putExtra("type", 0);
        } else {
            intent.setClass(this, PlaceMsgShareActivity.class);
            intent.putExtra("sync_new_message", true);
        }
        return intent;
    }

    final ActivityCallback createEventListener() {
        return new ListenerFactory(this);
    }

    /**
     * Posts the content-updates runnable only when city notification flag index 2,
     * cityCheckPending and contentReady are all true and there is at least one changed or new
     * city. Example: the flag on, both pending and ready set, hasChanges false and hasNewCities
     * true leads to a post. The content update check further down runs on its own setting,
     * whatever happened before.
     */
    final void checkCityUpdates() {
        boolean cityUpdatesEnabled = AppSettings.getInstance(this).getCityNotificationFlags()[2];
        Logger.debug(this, "hasChange = " + hasChanges);
        Logger.debug(this, "hasNew = " + hasNewCities);
        Logger.debug(this, "showCities = " + cityUpdatesEnabled);
        boolean showCityDialog = (cityUpdatesEnabled && cityCheckPending && contentReady);
        if (showCityDialog && (hasChanges || hasNewCities)) {
            runOnUiThread(new UpdatesRunnable(this));
        }
        if (AppSettings.getInstance(getApplicationContext()).isContentCheckEnabled()) {
            AppContext.from(getApplicationContext()).getContentUpdater().checkForUpdates();
        }
    }

    final QALogUploadListener createQaLogListener() {
        return new QaLogListener(this);
    }

    final DialogInterface.OnClickListener createExitClickListener() {
        return new ExitClickListener(this);
    }

    /**
     * Marks the shutdown, unregisters this activity and cleans up Bluetooth. With QA logging on
     * and no master-clear shutdown it shows the QA upload prompt and does not finish here.
     * Otherwise it finishes and sends request 4003 carrying the master-clear flag. The
     * screen-listen service is stopped on both paths.
     */
    final void shutdownApp() {
        shutdownApp = true;
        AppContext.get().getActivityRegistry().unregister(this);
        BTManager.getInstance(AppContext.get().getContext().getApplicationContext()).cleanupBT();
        if (AppSettings.getInstance(this).isQaLogEnabled() && shutdownFromMasterClear == false) {
            showDialog(DIALOG_QA_PROMPT);
        } else {
            finish();
            AppContext.from(this).handleRequest(4003, new Object[] { Boolean.valueOf(shutdownFromMasterClear) }, null);
        }
        Intent ScreenListenService = new Intent(this, ScreenListenService.class);
        stopService(ScreenListenService);
    }

    /**
     * Builds two lines, favorites then recents, from the count texts set by the sync. When 1 is in
     * syncResults but 0 is not, a could-not-be-saved line goes first. Example: {1} adds that line,
     * while {0, 1} and {} do not.
     */
    private String buildSyncSummary() {
        String dialogSummary;
        dialogSummary = (favoritesSyncText) + " " + getString(R.string.IDS_FAVORITES_SYNCED_D).toLowerCase() + ".\n";
        dialogSummary += (recentsSyncText) + " " + getString(R.string.IDS_RECENTS_SYNCED_D).toLowerCase() + ".";
        if (!syncResults.contains(1) || !syncResults.contains(0)) {
            if (syncResults.contains(1)) {
                dialogSummary = getString(R.string.IDS_FAVORITE_COULD_NOT_BE_SAVED) + "\n" + dialogSummary;
            } else if (syncResults.contains(0)) {
            }
        }
        return dialogSummary;
    }

    /**
     * The GPS caption shows the default label only when the stored GPS mode equals the REAL_GPS
     * string; any other mode shows the simulated label.
     */
    private String buildAboutText() {
        String remapGps = "";
        if (AppSettings.getInstance(this).getGpsMode().equals(getString(R.string.REAL_GPS))) {
            remapGps = getString(R.string.GPS_DEFAULT);
        } else {
            remapGps = getString(R.string.GPS_SIMULATED);
        }
        String remapServer = AppSettings.getInstance(this).getServerName();
        StringBuffer messageBuff = new StringBuffer();
        if ("vnav_android".equalsIgnoreCase("abnav_android")) {
            messageBuff.append(getText(R.string.IDS_PRODNAME_REGISTERED)).append("\n").append(getString(R.string.IDS_VERSION)).append(" ").append("7.2.1.81").append("\n").append(getString(R.string.IDS_DEVICE_NAME)).append(" ").append(Build.MODEL).append("\n").append(getString(R.string.IDS_SERVER)).append(" ").append(remapServer).append("\n").append(getString(R.string.IDS_GPS_CAPTION)).append(": ").append(remapGps).append("\n");
            messageBuff.append("\n").append(getString(R.string.IDS_POWERED_BY_NETWORKS_IN_MOTION)).append("\n");
        } else if ("vnav_android".equalsIgnoreCase("vnav_android")) {
            messageBuff.append(getText(R.string.IDS_PRODNAME_REGISTERED)).append("\n").append(getString(R.string.IDS_VERSION)).append(" ").append("7.2.1.81").append("\n").append(getString(R.string.IDS_DEVICE_NAME)).append(" ").append(AppContext.get().getDeviceInfo().getDeviceName()).append("\n").append(getString(R.string.IDS_SERVER)).append(" ").append(remapServer).append("\n").append(getString(R.string.IDS_GPS_CAPTION)).append(": ").append(remapGps).append("\n");
            messageBuff.append("\n").append(getString(R.string.IDS_COPYRIGHT_WITH_MICROSOFT)).append("\n");
        } else {
            throw new IllegalStateException("The product " + "vnav_android" + " " + "does not exist!");
        }
        return messageBuff.toString();
    }

    private void requestUpdateCheck() {
        // Sends request 5003 with a last-check time of 0; the result goes to UpdateCheckCallback.
        com.jalnetec.app.atlasbook.core.update.UpdateCheckRequest params = new com.jalnetec.app.atlasbook.core.update.UpdateCheckRequest();
        params.setLastCheckTime(0L);
        AppContext.from(this).handleRequest(5003, new Object[] { params }, new UpdateCheckCallback(this));
    }

    /**
     * Renders dialogHtml as styled text, so setDialogContent must have run before the custom
     * dialog is first shown.
     */
    private TextView createDialogHtmlView() {
        TextView contentForm = new TextView(this);
        contentForm.setText(Html.fromHtml(dialogHtml));
        return contentForm;
    }

    /**
     * Drops from the saved city IDs those that getUnlistedCityIds reports for updatedCities and
     * stores the result back into the settings.
     */
    final void removeUnlistedCities() {
        Set savedCities = AppSettings.getInstance(getApplicationContext()).getSavedCityIds();
        savedCities.removeAll(getUnlistedCityIds(updatedCities));
        AppSettings.getInstance(getApplicationContext()).setSavedCityIds(savedCities);
    }

    /**
     * confirmMessage is applied again in onPrepareDialog, so a new value shows the next time the
     * confirm dialog opens.
     */
    public void setConfirmMessage(String message) {
        confirmMessage = message;
    }

    /**
     * These values are read only when the custom dialog is created. Android keeps a managed dialog
     * after the first showDialog, so later calls do not change a dialog that already exists.
     */
    public void setDialogContent(String html, String positive, String negative) {
        dialogHtml = html;
        positiveLabel = positive;
        negativeLabel = negative;
    }

    public void setDialogTitle(String title) {
        dialogTitle = title;
    }

    @Override
    protected void showLocationDialog() {
        // Runs the data-ready work on the UI thread, because this override may be called from
        // another thread.
        runOnUiThread(new DataReadyRunnable(this));
    }

    protected void requestContentSync() {
        // Sends request 20022 with no arguments; ContentSyncCallback gets the result.
        AppContext.from(this).handleRequest(20022, new Object[0], new ContentSyncCallback(this));
    }

    /**
     * Runs the pending action once both readiness flags are set, then clears it so it cannot run
     * twice. Whichever flag arrives last should call this again.
     */
    protected void runReadyAction() {
        if (coreReady && dataReady && readyAction != null) {
            readyAction.run();
            readyAction = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The menu view redoes its layout for the new configuration; the activity is not recreated
        // for these changes.
        menuController.onConfigurationChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the app context before any of the startup flags are read.
        AppContext.from(this).attachMainView(this);
        startupFromApp = getIntent().getBooleanExtra("app2app_start_startupscreen", Boolean.FALSE.booleanValue()) || AppContext.from(getApplicationContext()).getApp2AppSession().isActive();
        startupPending = startupFromApp;
        smsStartup = getIntent().getBooleanExtra("sms_start_startupscreen", Boolean.FALSE.booleanValue());
        NavigationMainActivity.setStaticFlag(startupFromApp);
        // The normal startup request 4001 goes out only when the screen was opened neither by
        // another app nor by an SMS start.
        if (!startupFromApp && !smsStartup) {
            AppContext.from(this).handleRequest(4001, null, null);
        }
        // Any style other than map, including map_auto, gets the carousel view here; onResume
        // applies the map_auto rule.
        if (AppSettings.getInstance(this).getMainViewStyle().equals("map")) {
            menuController = new MapMenuView(this, R.layout.main_menu_map);
        } else {
            menuController = new CarouselMenuView(this, uiHandler);
        }
        menuController.init();
        // A main_exit intent skips the startup loader, the sync request and the notification
        // forward below.
        if (getIntent().getBooleanExtra("main_exit", Boolean.FALSE.booleanValue()) == false) {
            if ((getIntent().getExtras() != null) && (getIntent().getExtras().getBoolean("SHUTDOWN_APP", Boolean.FALSE.booleanValue()) == Boolean.TRUE.booleanValue())) {
                if (((getIntent().getExtras() == null) || (getIntent().getExtras().getBoolean("SHUTDOWN_APP", Boolean.FALSE.booleanValue()) == Boolean.FALSE.booleanValue())) && AppSettings.getInstance(this).isStartupDone() == false) {
                    cityCheckPending = true;
                }
            } else {
                // A launch without a shutdown request loads startup data and marks the city-update
                // check as pending.
                new StartupLoader(this).start();
                cityCheckPending = true;
            }
            // Unless the intent asks for a shutdown, the SCCP feature is requested with a sync
            // callback that does not show the progress dialog.
            if ((getIntent().getExtras() == null) || (getIntent().getExtras().getBoolean("SHUTDOWN_APP", Boolean.FALSE.booleanValue()) == false)) {
                com.jalnetec.app.atlasbook.feature.FeatureManager.getInstance().request("SCCP", createSyncCallback(Boolean.FALSE.booleanValue()), com.jalnetec.app.atlasbook.feature.FeatureManager.DEFAULT, com.jalnetec.app.atlasbook.feature.FeatureManager.DEFAULT);
                // A value other than -1 for ecm_notification_fail is passed on to the city
                // notification screen.
                if (getIntent().getIntExtra("ecm_notification_fail", -1) != -1) {
                    Intent intent = new Intent(getApplicationContext(), NotificationCityActivity.class);
                    intent.putExtra("ecm_notification_fail", getIntent().getIntExtra("ecm_notification_fail", -1));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android calls this once per dialog id and keeps the result; changes to a dialog shown
        // again belong in onPrepareDialog.
        switch (id) {
            case 0:
                AlertDialog.Builder aboutDialogBuilder = DialogFactory.createAlertBuilder(this, Boolean.FALSE.booleanValue());
                aboutDialogBuilder.setMessage(buildAboutText()).setCancelable(true);
                return aboutDialogBuilder.create();
            case 1:
                AlertDialog.Builder alertDialogBuilder = DialogFactory.createAlertBuilder(this, Boolean.FALSE.booleanValue());
                alertDialogBuilder.setMessage(getString(R.string.IDS_EXIT_PRODNAME)).setPositiveButton(R.string.IDS_YES, new ExitYesListener(this)).setNegativeButton(R.string.IDS_NO, new ExitNoListener(this));
                return alertDialogBuilder.create();
            case DIALOG_SYNC_PROGRESS:
                // Cancelling this progress dialog goes to SyncCancelListener.
                syncDialog = DialogFactory.createProgressDialog(this, new SyncCancelListener(this));
                syncDialog.setMessage((getResources().getString(R.string.IDS_SYNCING_WITH_WEB) + getResources().getString(R.string.IDS_ELLIPSIS)));
                syncDialog.setIndeterminate(true);
                return syncDialog;
            case DIALOG_SYNC_RESULT:
                AlertDialog.Builder builder = DialogFactory.createAlertBuilder(this, Boolean.FALSE.booleanValue());
                builder.setMessage(buildSyncSummary()).setPositiveButton(R.string.IDS_OK, null);
                // Kept in a field so onPrepareDialog can replace the summary each time the dialog
                // is shown again.
                syncResultDialog = builder.create();
                syncResultDialog.setOnDismissListener(new ResultDismissListener(this));
                return syncResultDialog;
            case DIALOG_ERROR:
                return new ErrorDialog(this, new ErrorDialogListener(this), R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
            case DIALOG_QA_PROMPT:
                AlertDialog.Builder qaBuilder = DialogFactory.createAlertBuilder(this, Boolean.TRUE.booleanValue());
                // Built without cancel, so the user has to answer; shutdownApp shows it in place
                // of finishing.
                qaBuilder.setMessage("QA log will be cleared. Do you want to upload QA log?").setPositiveButton("OK", new QaUploadYesListener(this)).setNegativeButton(R.string.IDS_NO, new QaUploadNoListener(this)).setCancelable(Boolean.FALSE.booleanValue());
                return qaBuilder.create();
            case DIALOG_QA_UPLOADING:
                qaUploadDialog = DialogFactory.createProgressDialog(this, null);
                qaUploadDialog.setMessage("Uploading QA log");
                qaUploadDialog.setCancelable(Boolean.FALSE.booleanValue());
                return qaUploadDialog;
            case DIALOG_CONFIRM:
                AlertDialog.Builder confirmDialogBuilder = DialogFactory.createDefaultBuilder(this);
                confirmDialogBuilder.setMessage(confirmMessage).setPositiveButton(R.string.IDS_YES, new ConfirmYesListener(this)).setNegativeButton(R.string.IDS_NO, new ConfirmNoListener(this)).setOnCancelListener(new ConfirmCancelListener(this));
                return confirmDialogBuilder.create();
            case DIALOG_CONTENT_UPDATES:
                // With no updated cities this case breaks out and falls through to the superclass,
                // which gives no dialog.
                if (!(updatedCities == null || updatedCities.length == 0)) {
                    View contentUpdates = getLayoutInflater().inflate(R.layout.content_updates, null);
                    LinearLayout newCityLayout = (LinearLayout) contentUpdates.findViewById(R.id.new_city_layout);
                    LinearLayout updateCityLayout = (LinearLayout) contentUpdates.findViewById(R.id.update_city_layout);
                    LinearLayout removeCityLayout = (LinearLayout) contentUpdates.findViewById(R.id.remove_city_layout);
                    // All three sections start hidden and each becomes visible only when a row is
                    // added to it.
                    newCityLayout.setVisibility(View.GONE);
                    updateCityLayout.setVisibility(View.GONE);
                    removeCityLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Saved cities missing from the updated list are listed under the removed
                    // section by their stored names.
                    java.util.Set<String> unlistedCities = getUnlistedCityIds(updatedCities);
                    if (unlistedCities.size() > 0) {
                        for (String s : unlistedCities) {
                            TextView cityName = new TextView(this);
                            cityName.setLayoutParams(lParam);
                            cityName.setText(AppSettings.getInstance(getApplicationContext()).getCityName(s));
                            cityName.setPadding(CommonUtils.dipToPx(this, 20), 0, 0, 0);
                            removeCityLayout.addView(cityName);
                            removeCityLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    Set savedCityIds = AppSettings.getInstance(getApplicationContext()).getSavedCityIds();
                    // Status 2 rows go to the new section, and status 1 rows go to the updated
                    // section, but only for saved cities. Example: saved {A} with A status 1, B
                    // status 2 and C status 1 lists A as updated and B as new, and skips C.
                    for (EnhancedDataCityInformation cityinfo : updatedCities) {
                        // status 2 is a new city, status 1 an updated one
                        if (savedCityIds.contains(cityinfo.getCityID()) || cityinfo.getStatus() == 2) {
                            TextView cityName = new TextView(this);
                            cityName.setLayoutParams(lParam);
                            cityName.setText(cityinfo.getDisplayName());
                            cityName.setPadding(CommonUtils.dipToPx(this, 20), 0, 0, 0);
                            if (cityinfo.getStatus() == 2) {
                                newCityLayout.addView(cityName);
                                newCityLayout.setVisibility(View.VISIBLE);
                            }
                            if (cityinfo.getStatus() == 1) {
                                updateCityLayout.addView(cityName);
                                updateCityLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    AlertDialog.Builder dialogBuilder = DialogFactory.createTitledBuilder(this, R.string.IDS_CONTENT_UPDATES);
                    dialogBuilder.setView(contentUpdates);
                    dialogBuilder.setPositiveButton(R.string.IDS_OK, new UpdatesOkListener(this)).setOnCancelListener(new UpdatesCancelListener(this));
                    return dialogBuilder.create();
                }
                break;
            case DIALOG_CHECKING_UPDATES:
                ProgressDialog updateDialog = DialogFactory.createProgressDialog(this, null);
                updateDialog.setMessage(getString(R.string.IDS_CHECKING_FOR_UPDATES) + getString(R.string.IDS_ELLIPSIS));
                updateDialog.setOnCancelListener(new CheckUpdatesCancelListener(this));
                return updateDialog;
            case DIALOG_CUSTOM:
                AlertDialog.Builder customDialogBuilder = DialogFactory.createAlertBuilder(this, Boolean.TRUE.booleanValue());
                // Title, button labels and HTML body come from the setters, read once when Android
                // first creates this dialog.
                customDialogBuilder.setTitle(dialogTitle).setIcon(0).setPositiveButton(positiveLabel, new CustomPositiveListener(this)).setNegativeButton(negativeLabel, new CustomNegativeListener(this)).setView(createDialogHtmlView());
                return customDialogBuilder.create();
            case DIALOG_UP_TO_DATE:
                AlertDialog.Builder upToDateDialogBuilder = DialogFactory.createAlertBuilder(this, Boolean.TRUE.booleanValue());
                // Not cancellable, so it closes only through the OK listener.
                upToDateDialogBuilder.setMessage(getString(R.string.IDS_THIS_VERSION_OF_PRODNAME_IS_UP)).setCancelable(false).setPositiveButton(R.string.IDS_OK, new UpToDateOkListener(this));
                return upToDateDialogBuilder.create();
            case DIALOG_ERROR_CLOSE:
                return new ErrorDialog(this, new ErrorDialogListener2(this), R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
            default:
                // Ids not handled above go to the menu view, which may own its own dialogs; a null
                // result falls back to the superclass.
                Dialog menuDialog = menuController.createDialog(id);
                if (menuDialog != null) {
                    return menuDialog;
                }
                break;
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu view adds its items first, then the general grid menu is inflated after them
        // with the ASR item taken out.
        menuController.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.general_grid_menu, menu);
        menu.removeItem(R.id.grid_asr);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The menu view is torn down before shared resources are released and before
        // super.onDestroy.
        menuController.onDestroy();
        AppContext.get().getResourceManager().release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = true;
        // Back never leaves directly; it opens the exit confirmation and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog(DIALOG_EXIT);
        } else if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress() && event.isCanceled() == false) {
            // a long press on the menu key is consumed
        } else {
            // Only keys not handled above reach the default handling.
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(this, "onNewIntent");
        // The extra name is matched exactly as written; a true value re-enables the menu.
        if (intent.getBooleanExtra("app2pp_enable_mainview", Boolean.FALSE.booleanValue()) == Boolean.TRUE.booleanValue()) {
            menuController.enable();
        }
        // A new app-to-app start intent disables the menu, marks startup pending, and sets both
        // startupFromIntent and focusHandled so neither onResume nor onWindowFocusChanged repeats
        // this work while the location request runs.
        if (intent.getBooleanExtra("app2app_start_startupscreen", Boolean.FALSE.booleanValue()) == Boolean.TRUE.booleanValue()) {
            startupFromIntent = true;
            focusHandled = true;
            menuController.disable();
            startupFromApp = true;
            startupPending = true;
            NavigationMainActivity.setStaticFlag(startupFromApp);
            requireLocation(AppContext.get().getApp2AppSession().getStartupRequest(), new IntentSyncCallback(this));
        }
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu view gets the item first; only items it does not consume reach the shared grid
        // items below.
        if (menuController.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.grid_sync:
                uiHandler.sendEmptyMessage(MSG_SYNC);
                return true;
            case R.id.grid_preference:
                startActivity(new Intent(this, AppPreferences.class));
                return true;
            case R.id.grid_update:
                requestUpdateCheck();
                return true;
            case R.id.grid_about:
                showDialog(DIALOG_ABOUT);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onPause() {
        // Pairs with onResume: the view is paused only if it was resumed there, and it is told
        // whether a shutdown is under way.
        if (resumePending) {
            resumePending = false;
            menuController.onPause(shutdownApp);
        }
        super.onPause();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs on every show of a cached dialog, so texts that can change between shows are set
        // again here.
        switch (id) {
            case 0:
                ((AlertDialog) dialog).setMessage(buildAboutText());
                break;
            case 1:
                AlertDialog exitDialog = ((AlertDialog) dialog);
                // Both exit buttons are made non-focusable each time the exit dialog is shown.
                exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setFocusable(Boolean.FALSE.booleanValue());
                exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setFocusable(Boolean.FALSE.booleanValue());
                break;
            case DIALOG_SYNC_PROGRESS:
                syncDialog.setMessage((getResources().getString(R.string.IDS_SYNCING_WITH_WEB) + getResources().getString(R.string.IDS_ELLIPSIS)));
                break;
            case DIALOG_SYNC_RESULT:
                syncResultDialog.setMessage(buildSyncSummary());
                break;
            case DIALOG_CONFIRM:
                ((AlertDialog) dialog).setMessage(confirmMessage);
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilds the whole menu once after the menu view was swapped, so items from the old view
        // do not stay.
        if (menuDirty) {
            menu.clear();
            onCreateOptionsMenu(menu);
            menuDirty = false;
        }
        menuController.onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the data sync with a progress dialog only when none has started and the session
        // says a sync is needed.
        if (dataSyncStarted == false && AppContext.from(this).getSessionState().isDataSyncNeeded()) {
            Logger.info(this, "MainView onResume start data sync");
            com.jalnetec.app.atlasbook.feature.FeatureManager.getInstance().request("SCCP", createSyncCallback(Boolean.TRUE.booleanValue()), com.jalnetec.app.atlasbook.feature.FeatureManager.DEFAULT, com.jalnetec.app.atlasbook.feature.FeatureManager.DEFAULT);
        }
        if (getIntent().getExtras() != null) {
            shutdownApp = getIntent().getExtras().getBoolean("SHUTDOWN_APP", Boolean.FALSE.booleanValue());
            shutdownFromMasterClear = getIntent().getExtras().getBoolean("SHUTDOWN_APP_FROM_MASTERCLEAR", Boolean.FALSE.booleanValue());
            // A shutdown intent ends onResume here, so the menu is not re-enabled or resumed.
            if (shutdownApp == Boolean.TRUE.booleanValue()) {
                shutdownApp();
                return;
            }
        }
        // Brings the menu view in line with the current setting; only an actual change of type
        // builds a new view and marks the options menu for a rebuild.
        if (AppSettings.getInstance(this).getMainViewStyle().equals("map")) {
            if (menuController instanceof CarouselMenuView) {
                menuController = new MapMenuView(this, R.layout.main_menu_map);
                menuController.init();
                menuDirty = true;
            }
        } else if (AppSettings.getInstance(this).getMainViewStyle().equals("carousel")) {
            if (menuController instanceof MapMenuView) {
                // The map view is unregistered as a stack listener before it is dropped.
                unregisterStackListener((MapMenuView) menuController);
                menuController = new CarouselMenuView(this, uiHandler);
                menuController.init();
                menuDirty = true;
            }
        } else if (AppSettings.getInstance(this).getMainViewStyle().equals("map_auto")) {
            DialogUtil.reset();
            // In map_auto mode a carousel view is reported to the error handler as error 4299 and
            // is not replaced.
            if (menuController instanceof CarouselMenuView) {
                NBException ne = new NBException(4299);
                AppContext.get().getErrorHandler().handleError(this, ne);
            }
        }
        // Skips re-enabling once after a start from onNewIntent, then clears the flag so later
        // resumes behave normally.
        if (startupFromIntent) {
            startupFromIntent = false;
        } else if (!AppContext.from(getApplicationContext()).getApp2AppSession().isActive() || ((!startupFromApp && !smsStartup))) {
            menuController.enable();
            resumePending = true;
            menuController.onResume();
            // A pending destination opens navigation to fill it in, unless the activity stack's
            // navigation state equals 1.
            if (AppContext.get().getSessionState().hasPendingDestination() && ActivityStack.navigationState != 1) {
                Intent intent = new Intent(this, NavigationMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                intent.setAction("fill_new_dest");
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the menu disabled until the first-focus handling finishes an app-to-app start.
        if (startupPending) {
            menuController.disable();
        } else {
            menuController.enable();
        }
    }

    @Override
    protected void onStop() {
        menuController.onStop();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.debug(this, "onWindowFocusChanged");
        // Runs only on the first gain of focus, after the window is visible.
        if (!focusHandled && hasFocus) {
            focusHandled = true;
            if (startupFromApp) {
                // Clears the pending startup before asking for location, then returns at once, so
                // the SMS branch and the call to the superclass are skipped.
                startupPending = false;
                requireLocation(AppContext.get().getApp2AppSession().getStartupRequest(), new FocusSyncCallback(this));
                return;
            } else if (smsStartup) {
                // A missing count reads as 0, so the place-share screen opens rather than the
                // inbox.
                int unreadMsgCount = getIntent().getIntExtra("sms_count_startupscreen", 0);
                startActivity(createInboxIntent(unreadMsgCount));
                smsStartup = false;
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
