/*
 * Singleton callback host that the app engine (AppContext) calls for work that needs the Android
 * platform: resolving strings and error-code text, showing toasts and dialogs, posting the
 * background notification, launching or raising activities, reading GPS, Data Saver, permission
 * and version state, switching credentials, and shutting the app down. Most methods fetch the
 * application context from NexgenApplication on each call, while dialogs are built on the top
 * activity from ActivityStack. showBackgroundNotification and cancelNotification share
 * NOTIFICATION_ID and the stopServiceConnection field: posting binds StopNotificationService, and
 * cancelling removes the notification and unbinds. registerModules hands the engine its
 * controllers, and exitApp tears state down in a fixed order before it kills the process.
 */
package com.jalnetec.app.nexgen;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.data.Location;
import com.evridor.messagekit.MessageListener;
import com.evridor.messagekit.ServerMessageController;
import com.evridor.messagekit.upgrade.UpgradeController;
import com.evridor.messagekit.upgrade.UpgradeListener;
import com.evridor.notification.ui.remoteviews.CustomNotificationBuilder;
import com.evridor.search.place.DataSetObserver;
import com.jalnetec.app.nexgen.about.AboutModule;
import com.jalnetec.app.nexgen.credential.CredentialLauncher;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.app.nexgen.logging.AlertDialogBuilder;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.DisplayHelper;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.manager.ComponentManager;
import com.jalnetec.app.nexgen.notification.detail.NotificationDetailModule;
import com.jalnetec.app.nexgen.notification.list.NotificationListModule;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.placeselector.PlaceSelectorController;
import com.jalnetec.app.nexgen.preference.PreferenceController;
import com.jalnetec.app.nexgen.provider.ProviderRegistry;
import com.jalnetec.app.nexgen.receiver.MemoryBroadcastReceiver;
import com.jalnetec.app.nexgen.resources.AppCallbacks;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.AppState;
import com.jalnetec.app.nexgen.resources.LaunchSource;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsModule;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.services.StopNotificationService;
import com.vznavigator.Tablet.R;

import java.io.IOException;
import java.io.InputStream;

public class AppHost implements AppCallbacks {

    /**
     * Tag passed to every Nimlog call in this class.
     */
    private static String logTag = AppHost.class.getSimpleName();
    /**
     * Lazily created by getInstance and never reset in this class.
     */
    private static AppHost instance;
    /**
     * AppContext instance captured when the host is constructed. Most engine calls below go
     * through it, while exitApp and a few other methods call AppContext.getInstance() directly.
     */
    private AppContext engine;
    private final int unusedFlag = 0;
    /**
     * Credential slot values accepted by switchCredential and openCredentialPage: slot 1 reads
     * CredentialManager.getCredential(true) and slot 2 reads getCredential(false).
     */
    public static final int CREDENTIAL_TYPE_FIRST = 1;
    public static final int CREDENTIAL_TYPE_SECOND = 2;
    /**
     * Fixed id shared by showBackgroundNotification and cancelNotification, so each new post
     * replaces the previous one and cancel removes it.
     */
    public static final int NOTIFICATION_ID = 10000;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private AppHost() {
        engine = AppContext.getInstance();
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create a host. The
     * first call also fixes the engine reference.
     */
    public static synchronized AppHost getInstance() {
        if (instance == null) {
            instance = new AppHost();
        }
        return instance;
    }

    /**
     * Asks the user to confirm exit, on the current top activity. The Yes button gets a
     * GpsPromptNegativeListener and the No button a CancelClickListener, both bound to this host.
     */
    private void showExitConfirmDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(ActivityStack.getInstance().getTopActivity());
        dialogBuilder.setMessage(R.string.IDS_EXIT_APP_CONFIRM)
                .setPositiveButton(R.string.IDS_YES, new GpsPromptNegativeListener(this))
                .setNegativeButton(R.string.IDS_NO, new CancelClickListener(this)).create().show();

    }

    /**
     * Shuts the app down in this order: stop the engine, unregister the memory receiver, release
     * providers, upload analytics, finish all activities, save the last location, let the engine
     * clean up, then kill this package's background processes and its own process. An exception in
     * any of these steps is printed, and the finally block still kills the process, so the call
     * never returns normally.
     */
    final void exitApp() {
        try {
            Nimlog.debug(logTag, "killProcess is calling");
            
            AppContext.getInstance().handleStop();
            unregisterMemoryReceiver();
            ProviderRegistry.getInstance().release();
            // upload analytics data to server.
            AnalyticsService.getInstance().handleUploadEvent();
            // finish all activities of the stack!

            ActivityStack.getInstance().finishAll();
            // The last known location is persisted through the engine before engine.onExit runs.
            // When there is no location, nothing is saved.
            Location lastLocation = AppContext.getInstance().getLastLocation();
            if (lastLocation != null) {
                Nimlog.debug(
                        logTag,
                        "[BaseActivity][exitApp]save last location, lat:" + lastLocation.getLatitude() + ",lon:"
                                + lastLocation.getLongitude());
                AppContext.getInstance().saveLastLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
            engine.onExit();
            ActivityManager activityManager = (ActivityManager) NexgenApplication.getInstance()
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            Nimlog.debug(logTag, "killing bg process");
            // killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES permission and throws
            // SecurityException without it. That exception lands in the catch below, and the
            // finally block still kills the process.
            activityManager.killBackgroundProcesses(NexgenApplication.getInstance().getApplicationContext()
                    .getPackageName());
            Nimlog.debug(logTag, "os killing process");
            // killProcess on the process's own pid normally ends the process here, so the log line
            // and System.exit below run only if it returns.
            Process.killProcess(Process.myPid());

            Nimlog.debug(logTag, "exit(0)");
            System.exit(0);

        } catch (Exception e) {
            // Failures are only printed, since the finally block ends the process either way.
            e.printStackTrace();
        } finally {
            // Runs on both the success path and the failure path, so an exception in any earlier
            // step still ends with the process killed.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }

    }

    /**
     * Detaches the singleton MemoryBroadcastReceiver from the application context. It has to be
     * the same instance that was registered there.
     */
    private void unregisterMemoryReceiver() {

        Nimlog.debug(logTag, "unRegisterMemoryBroadcastReceiver");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. In exitApp that exception skips the remaining cleanup steps and goes
        // straight to the finally kill.
        NexgenApplication.getInstance().getApplicationContext().unregisterReceiver(MemoryBroadcastReceiver.getInstance());
    }

    /**
     * Created on demand and reused for every bind until cancelNotification unbinds and clears
     * it.
     */
    ServiceConnection stopServiceConnection;

    /**
     * Binds StopNotificationService with BIND_AUTO_CREATE, which creates the service if it is not
     * running. Keeping the connection in a field lets cancelNotification unbind with the same
     * reference.
     */
    private void bindStopNotificationService() {
        Context context = NexgenApplication.getInstance().getApplicationContext();
        if (stopServiceConnection == null)
            stopServiceConnection = new StopNotificationConnection(this, context);

        Intent serviceIntent = new Intent(context, StopNotificationService.class);
        context.bindService(serviceIntent, stopServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds the server message controller from the engine's getLtkContext, the current top
     * activity, a fixed server address string and the caller's listener.
     */
    @Override
    public ServerMessageController createMessageController(MessageListener listener) {
        return ServerMessageController.getInstance(AppContext.getInstance().getLtkContext(),
                ActivityStack.getInstance().getTopActivity(), "10.7.8.111", listener);
    }

    /**
     * Returns the upgrade controller tied to the current top activity and the caller's listener.
     */
    @Override
    public UpgradeController createUpgradeController(UpgradeListener listener) {
        return UpgradeController.getInstance(ActivityStack.getInstance().getTopActivity(), listener);
    }

    /**
     * Opens a bundled asset by name through the application AssetManager. The caller owns the
     * returned stream and must close it, and a missing asset raises IOException.
     */
    @Override
    public InputStream openAsset(String name) throws IOException {
        return NexgenApplication.getInstance().getApplicationContext().getAssets().open(name);
    }

    /**
     * Maps a numeric error code to a localized message from resources. Several codes share one
     * message: 3002, 3003, 3004, 3013 and 3014 all give IDS_COULD_NOT_GET_A_ROUTE_BETWEEN, and
     * 2004 and 8000 both give IDS_A_CONNECTION_NOT_FOUND_EXCEPTION. A code that is not listed,
     * such as 2007, returns the empty string rather than null.
     */
    @Override
    public String getErrorMessage(int errCode) {
        Context androidContext = NexgenApplication.getInstance().getApplicationContext();
        String result = "";
        switch (errCode) {
        case 2000:
            result = androidContext.getResources().getString(R.string.IDS_THE_REQUEST_FAILED_FOR);
        break;
        case 2001:
            result = androidContext.getResources().getString(R.string.IDS_AN_ERROR_RESPONSE_WAS_RECEIVED);
        break;
        case 2002:
            result = androidContext.getResources().getString(R.string.IDS_NO_RESPONSE_WAS_RECEIVED_FROM);
        break;
        case 2003:
            result = androidContext.getResources().getString(R.string.IDS_AN_IOEXCEPTION_WAS_RAISED_DURING);
        break;
        case 2004:
            result = androidContext.getResources().getString(R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION);
        break;
        case 2005:
            result = androidContext.getResources().getString(R.string.IDS_FAILED_TO_WRITE_TO_A_NETWORK);
        break;
        case 2006:
            result = androidContext.getResources().getString(R.string.IDS_FAILED_TO_READ_FROM_A_NETWORK);
        break;
        case 2009:
            result = androidContext.getResources().getString(R.string.IDS_UNABLE_TO_REVERSE_GEOCODE);
        break;
        // 3000 and 3005 fall through to the same route-problem message.
        case 3000:
        case 3005:
            result = androidContext.getResources().getString(R.string.IDS_PROBLEM_GETTING_ROUTE_PLEASE);
        break;
        case 3002:
        case 3003:
        case 3004:
        case 3013:
        case 3014:
            result = androidContext.getResources().getString(R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN);
        break;
        case 3010:
            result = androidContext.getResources().getString(R.string.IDS_NO_DETOUR);
        break;
        case 3011:
            result = androidContext.getResources().getString(R.string.IDS_PEDESTRIAN_ROUTE_IS_TOO_LONG);
        break;
        case 3012:
            result = androidContext.getResources().getString(R.string.IDS_NO_DETOUR_FOUND);
        break;
        case 4000:
            result = androidContext.getResources().getString(R.string.IDS_UNABLE_TO_LOAD_TEMPLATE_LIBRARY);
        break;
        case 4001:
            result = androidContext.getResources().getString(R.string.IDS_MALFORMED_PACKET);
        break;
        case 4002:
            result = androidContext.getResources().getString(R.string.IDS_MALFORMED_TPS_DOCUMENT);
        break;
        case 4003:
            result = androidContext.getResources().getString(R.string.IDS_INTERNAL_SERVER_ERROR);
        break;
        case 4010:
            result = androidContext.getResources().getString(R.string.IDS_REQUESTED_FEATURE_IS_UNSUPPORTED);
        break;
        case 4014:
            result = androidContext.getResources().getString(R.string.IDS_UNSUPPORTED_VEHICLE_TYPE);
        break;
        case 4015:
            result = androidContext.getResources().getString(R.string.IDS_UNSUPPORTED_AVOID_ELEMENT);
        break;
        case 4016:
            result = androidContext.getResources().getString(R.string.IDS_DATABASE_ERROR);
        break;
        case 4017:
            result = androidContext.getResources().getString(R.string.IDS_USER_DATABASE_ERROR);
        break;
        case 4020:
            result = androidContext.getResources().getString(R.string.IDS_UNABLE_TO_PROCESS_REQUEST);
        break;
        case 4021:
            result = androidContext.getResources().getString(R.string.IDS_TOO_BUSY_TO_PROCESS_REQUEST);
        break;
        case 4022:
            result = androidContext.getResources().getString(R.string.IDS_UNABLE_TO_CONTACT_EXTERNAL_SERVER);
        break;
        case 4026:
            result = androidContext.getResources().getString(R.string.IDS_THE_MAXIMUM_DAILY_QUERIES_LIMIT);
        break;
        case 4030:
            result = androidContext.getResources().getString(R.string.IDS_VALUE_SPECIFIED_IN_REQUEST);
        break;
        case 4031:
            result = androidContext.getResources().getString(R.string.IDS_LATITUDE_OR_LONGITUDE_IS_OUT_OF_RANGE);
        break;
        case 4040:
            result = androidContext.getResources().getString(R.string.IDS_THE_SPECIFIED_API_KEY_IS);
        break;
        case 4046:
            result = androidContext.getResources().getString(R.string.IDS_THE_MAXIMUM_NUMBER_OF_USERS_FOR);
        break;
        case 4277:
            result = androidContext.getResources().getString(R.string.IDS_FEATURE_NOT_AVAILABLE_IN_THIS);
        break;
        case 4299:
            result = androidContext.getResources().getString(R.string.IDS_FEATURE_NOT_SUPPORTED);
        break;
        case 8000:
            result = androidContext.getResources().getString(R.string.IDS_A_CONNECTION_NOT_FOUND_EXCEPTION);
        break;
        case 8001:
            result = androidContext.getResources().getString(R.string.IDS_GENERAL_ERROR_THAT_COULD_BE);
        break;
        case 8002:
            result = androidContext.getResources().getString(R.string.IDS_A_TIMEOUT_OCCURRED_WAITING);
        break;
        case 8003:
            result = androidContext.getResources().getString(R.string.IDS_NOT_AUTHORIZED_TO_USE_COUPONS);
        break;
        case 8004:
            result = androidContext.getResources().getString(R.string.IDS_COUPON_KEYS_DISABLED);
        break;
        case 9000:
            result = androidContext.getResources().getString(R.string.IDS_INTERNAL_ERROR);
        break;
        case 9002:
            result = androidContext.getResources().getString(R.string.IDS_GENERAL_ERROR_ONE_OR_MORE);
        break;
        case 9003:
            result = androidContext.getResources().getString(R.string.IDS_THE_REQUESTED_CENTER_IS_NOT);
        break;
        case 9004:
            result = androidContext.getResources().getString(R.string.IDS_THE_PLACE_STRUCTURE_CONTAINS_ERRORS);
        break;
        case 9005:
            result = androidContext.getResources().getString(R.string.IDS_THE_DIRECTIONS_OBJECT_HAS);
        break;
        case 9006:
            result = androidContext.getResources().getString(R.string.IDS_THE_INDEX_DOES_NOT_EXIST);
        break;
        case 9007:
            result = androidContext.getResources().getString(R.string.IDS_AT_LEAST_ONE_OF_THE_COORDINATE_VALUES);
        break;
        case 9008:
            result = androidContext.getResources().getString(R.string.IDS_UNKNOWN_PIN_TYPE);
        break;
        case 9009:
            result = androidContext.getResources().getString(R.string.IDS_THE_REQUESTED_POSITION_IS_NOT);
        break;
        // 9011 and 9018 resolve to the same string resource.
        case 9011:
            result = androidContext.getResources().getString(R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN);
        break;
        case 9012:
            result = androidContext.getResources().getString(R.string.IDS_TRYING_TO_ADD_AN_IMAGE);
        break;
        case 9013:
            result = androidContext.getResources().getString(R.string.IDS_IF_NO_PINS_ARE_SELECTED);
        break;
        case 9014:
            result = androidContext.getResources().getString(R.string.IDS_THERE_ARE_NO_PINS_IN_THE);
        break;
        case 9015:
            result = androidContext.getResources().getString(R.string.IDS_USE_SETPINIMAGE_INSTEAD);
        break;
        case 9016:
            result = androidContext.getResources().getString(R.string.IDS_THE_TRAFFIC_INCIDENTS_LAYER);
        break;
        case 9017:
            result = androidContext.getResources().getString(R.string.IDS_THE_TRAFFIC_LAYER_IS_NOT_SUPPORTED);
        break;
        case 9018:
            result = androidContext.getResources().getString(R.string.IDS_THE_MAP_OBJECT_HAS_NOT_BEEN);
        break;
        case 9019:
            result = androidContext.getResources().getString(R.string.IDS_THE_CODE_PASSED_IS_NOT);
        break;
        case 9020:
            result = androidContext.getResources().getString(R.string.IDS_A_REQUIRED_IMAGE_IS_MISSING);
        break;
        case 9021:
            result = androidContext.getResources().getString(R.string.IDS_INITIALIZATION_ERROR);
        break;
        case 9022:
            result = androidContext.getResources().getString(R.string.IDS_NOT_ENOUGH_MEMORY_AVAILABLE);
        break;
        case 9023:
            result = androidContext.getResources().getString(R.string.IDS_REQUEST_IS_ALREADY_IN_PROGRESS);
        break;
        case 9024:
            result = androidContext.getResources().getString(R.string.IDS_ERROR_GETTING_INFORMATION);
        break;
        case 9025:
            result = androidContext.getResources().getString(R.string.IDS_INVALID_ALTITUDE);
        break;
        case 9026:
            result = androidContext.getResources().getString(R.string.IDS_INVALID_HEADING);
        break;
        case 9027:
            result = androidContext.getResources().getString(R.string.IDS_INVALID_SPEED);
        break;
        case 9028:
            result = androidContext.getResources().getString(R.string.IDS_THERE_ARE_NO_BUTTONS);
        break;
        case 9029:
            result = androidContext.getResources().getString(R.string.IDS_TIMEOUT_STATUS_RETURNED_FROM_SERVER);
        break;
        case 9030:
            result = androidContext.getResources().getString(R.string.IDS_NO_LOCATION_AVAILABLE);
        break;
        case 9031:
            result = androidContext.getResources().getString(R.string.IDS_GPS_TIMEOUT);
        break;
        case 9032:
            result = androidContext.getResources().getString(R.string.IDS_NETWORK_TIMEOUT);
        break;
        case 9033:
            result = androidContext.getResources().getString(R.string.IDS_GPS_TURN_OFF);
        break;
        case 9034:
            result = androidContext.getResources().getString(R.string.IDS_THE_URL_DOES_NOT_CONTAIN_SIZE_PARAMETER);
        break;
        case 9035:
            result = androidContext.getResources().getString(R.string.IDS_LOCATION_TURN_OFF);
        break;
        case 10001:
            result = androidContext.getResources().getString(R.string.IDS_UNCAUGHT_EXCEPTION);
        break;
        // Unlisted codes keep the empty result, so callers have to treat "" as meaning no message.
        default:
            break;
        }
        return result;
    }

    /**
     * Passes the coordinates straight to the engine's saveLastLocation.
     */
    @Override
    public void saveLastLocation(double lat, double lon) {
        engine.saveLastLocation(lat, lon);
    }

    /**
     * Shows a short toast on the application context for each favorite-operation outcome, and
     * shows nothing for any other state. A null state throws NullPointerException at the enum
     * switch.
     */
    @Override
    public void showFavoriteToast(DataSetObserver.State type) {
        Context tempContext = NexgenApplication.getInstance().getApplicationContext();
        switch (type) {
        case ADD_FAILED:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_ADD_FAV_FAILED)),
                    Toast.LENGTH_SHORT).show();
        break;
        case REMOVE_FAILED:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_REMOVE_FAV_FAILED)),
                    Toast.LENGTH_SHORT).show();
        break;
        case ADDED:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_FAVORITE_ADDED_SUC)),
                    Toast.LENGTH_SHORT).show();
        break;
        case REMOVED:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_FAVORITE_REMOVED_SUC)),
                    Toast.LENGTH_SHORT).show();
        break;
        case UPDATED:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_FAVORITE_UPDATED_SUC)),
                    Toast.LENGTH_SHORT).show();
        break;
        case EXCEED_MAX_SIZE:
            Toast.makeText(tempContext,
                    (tempContext.getResources().getString(R.string.IDS_CAN_NOT_ADD_MORE_THAN)),
                    Toast.LENGTH_SHORT).show();
        break;
        default:
        break;
        }

    }

    /**
     * Posts the notification that returns the user to the app, then binds StopNotificationService.
     * APP_BACKGROUND shows a return-to message, APP_BACKGROUND_WITH_NAV asks whether the user is
     * still driving, and any other state leaves the text empty.
     */
    @Override
    public void showBackgroundNotification(AppState state) {
        Context appContext = NexgenApplication.getInstance().getApplicationContext();
        String notifyContent = "";
        if (state == AppState.APP_BACKGROUND) {
            notifyContent = appContext.getString(R.string.IDS_RETURN_TO) + " VZ Navigator";
        } else if (state == AppState.APP_BACKGROUND_WITH_NAV) {
            notifyContent = appContext.getString(R.string.IDS_ARE_YOU_STILL_DRIVING);

        }

        Intent notificationIntent = new Intent();
        notificationIntent.setClass(appContext, StartupActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the PendingIntent starts the activity from outside any
        // existing activity task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // a launch from the notification, as startupApp(LaunchSource.NOTIFICATION) marks it
        notificationIntent.putExtra("start_app_from_notification", true);

        // Request code 0 combined with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls
        // and refreshes its extras, rather than creating a second one.
        PendingIntent appIntent = PendingIntent.getActivity(appContext, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationMgr = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new CustomNotificationBuilder(appContext)
                .setAutoCancel(true)
                .setOngoing(true)
                .setSmallIcon(R.drawable.notification_icon)
                .setNormalLargeIcon(R.drawable.com_evridor_notikit_msg_large_icon)
                .setContentIntent(appIntent).setTickerText("VZ Navigator")
                .setNormalContentTitle("VZ Navigator").setNormalContentText(notifyContent)
                .build();
        // Posting under NOTIFICATION_ID replaces any notification that an earlier call posted.
        notificationMgr.notify(NOTIFICATION_ID, notification);

        // Binding happens after the post, on every call. The connection is created on the first
        // bind and reused by later ones.
        bindStopNotificationService();

    }

    /**
     * Brings the app up after a notification tap or a request from another app. The source is
     * recorded as a boolean extra before the branch, so both paths carry it. With no MainActivity
     * in ActivityStack, a fresh StartupActivity is launched as a launcher start. Otherwise
     * MainActivity is raised with SINGLE_TOP, so an existing top instance receives the intent and
     * no new instance is created.
     */
    @Override
    public void startupApp(LaunchSource source) {
        Context appContext = NexgenApplication.getInstance().getApplicationContext();
        Intent intent = new Intent();
        switch (source) {
        case NOTIFICATION:
            intent.putExtra("start_app_from_notification", true);
        break;
        case APP2APP:
            intent.putExtra("startup_from_app2app", true);
        break;
        default:
        break;
        }

        if (ActivityStack.getInstance().getMainActivity() == null) {
            Nimlog.debug(logTag, "[startupApp]startup app");
            intent.setClass(appContext, StartupActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            appContext.startActivity(intent);
        } else {
            Nimlog.debug(logTag, "[startupApp]make app to foreground");
            intent.setClass(appContext, MainActivity.class);
            // setFlags replaces any earlier flags, and none were set before this point. NEW_TASK
            // is required because the start comes from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            appContext.startActivity(intent);
        }
    }

    /**
     * True shows the Yes/No dialog. False exits at once through exitApp, which ends the process.
     */
    @Override
    public void confirmExit(boolean askConfirm) {
        if (askConfirm) {
            showExitConfirmDialog();
        } else
            exitApp();
    }

    /**
     * Resolves the id against the application's resources. An unknown id throws
     * Resources.NotFoundException.
     */
    @Override
    public String getResourceString(int resourceId) {
        return NexgenApplication.getInstance().getResources().getString(resourceId);
    }

    @Override
    public void doNothing() {
    }

    /**
     * Switches the engine's active credential to slot 1 or slot 2. Any other value is ignored
     * without a failure being reported, and so is any call made while the engine's getLtkContext
     * is null.
     */
    @Override
    public void switchCredential(int useFirst) {
        Nimlog.debug(logTag, "switchCredential() index=" + useFirst);
        if ((useFirst == CREDENTIAL_TYPE_SECOND || useFirst == CREDENTIAL_TYPE_FIRST)
                && engine.getLtkContext() != null) {
            String credential = CredentialManager.getInstance().getCredential(useFirst == CREDENTIAL_TYPE_FIRST);
            Nimlog.debug(logTag, "switchCredential() credential=" + credential);
            engine.getLtkContext().switchCredential(credential);
        }
    }

    /**
     * When MainActivity exists and its main panel is collapsed, resets it to follow-me and returns
     * true. Otherwise it does nothing and returns false, either because there is no main activity
     * or because the panel is expanded.
     */
    @Override
    public boolean tryCloseActivity() {
        MainActivity activity = ActivityStack.getInstance().getMainActivity();
        if (activity != null && !activity.isMainPanelExpanded()) {
            activity.resetToFollowMe();
            return true;
        }
        return false;
    }

    /**
     * Reports only the GPS provider, so the result is false whenever GPS is off, even if network
     * location is available.
     */
    @Override
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) NexgenApplication.getInstance().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns false only when background data restriction (Data Saver) is enabled for this app.
     * Below API 24, where getRestrictBackgroundStatus does not exist, it returns true without
     * querying. Disabled, whitelisted and any unknown status all count as allowed.
     */
    @Override
    public boolean isBackgroundDataAllowed() {
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion < 24) {
            return true;
        }
        boolean result = true;

        ConnectivityManager ConnectionManager = (ConnectivityManager) NexgenApplication.getInstance().
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        int restrictStatus = ConnectionManager.getRestrictBackgroundStatus();
        Nimlog.debug(logTag, "Data Saver Status = " + restrictStatus);
        switch (restrictStatus)
        {
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED: {
                result = true;
                break;
            }
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED: {
                result = false;
                break;
            }
            case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED: {
                result = true;
                break;
            }
            default:
                result = true;
                break;
        }
        return result;
    }
    
    
    /**
     * Creates a fresh PermissionChecker on each call and returns its location/phone permission
     * result.
     */
    @Override
    public boolean hasPermission() {

        PermissionChecker permissionChecker = new PermissionChecker(NexgenApplication.getInstance()
                        .getApplicationContext());
        return permissionChecker.hasLocationPhonePermissions();

    }

    /**
     * Installs the engine's modules. Only the content manager and the navigator are set before
     * engine.initModules runs. Route options, about, preferences, place selector and the two
     * notification modules are attached after it.
     */
    @Override
    public void registerModules() {
        engine.setContentManager(ComponentManager.getInstance());
        engine.setNavigator(AppNavigator.getInstance());
        engine.initModules();
        engine.setRouteOptionsModule(RouteOptionsModule.getInstance());
        engine.setAboutModule(AboutModule.getInstance());
        engine.setPreferenceController(PreferenceController.getInstance());
        engine.setPlaceSelectorController(PlaceSelectorController.getInstance());
        engine.setNotificationListModule(NotificationListModule.getInstance());
        engine.setNotificationDetailModule(NotificationDetailModule.getInstance());
    }

    /**
     * Queries the PackageManager for the app's version code.
     * @return versionCode
     */
    @Override
    public int getVersionCode() {
        // Flags 0 requests no extra package data. A missing own package is rethrown as an
        // unchecked RuntimeException, so callers need no try block.
        try {
            Context androidContext = NexgenApplication.getInstance().getApplicationContext();
            PackageManager pm = androidContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(androidContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    @Override
    public String getDefaultLocation() {
        // Center of the USA
        return "39.833333,-98.583333";
    }

    /**
     * Opens the credential page for the engine's stored credential slot. A stored index other than
     * 1 or 2, for example 0, is replaced by 2 and written back, so later calls read a valid slot.
     */
    @Override
    public void openCredentialPage() {

        Context context = NexgenApplication.getInstance().getApplicationContext();
        int index = engine.getCredentialIndex();
        if ((index != CREDENTIAL_TYPE_FIRST) && (index != CREDENTIAL_TYPE_SECOND)) {
            index = CREDENTIAL_TYPE_SECOND;
            engine.setCredentialIndex(CREDENTIAL_TYPE_SECOND);
        }
        String credential = index == CREDENTIAL_TYPE_FIRST ? CredentialManager.getInstance().getCredential(true)
                : CredentialManager.getInstance().getCredential(false);
        // Launches with the engine's credential config and null as the last argument.
        CredentialLauncher.launch(context, credential,
                AppContext.getInstance().getCredentialConfig(), null);
    }
    
    /**
     * This function is used to check if we are updating UI thread from non-UI thread
     */
    @Override
    public void checkThread() {
        // Compares loopers to detect a call made off the main thread. On the main thread nothing
        // happens.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The Throwable is never thrown. It only captures the current stack trace for the
            // warning log, and the call then continues normally.
            Throwable throwable = new Throwable(
                "Warning: A WebView method was called on thread '" +
                Thread.currentThread().getName() + "'. " +
                "All WebView methods must be called on the UI thread. " +
                "Future versions of WebView may not support use on other threads.");

            Nimlog.warn(logTag, "[checkThread]" + Log.getStackTraceString(throwable));
        }
    }
    
    /**
     * Checks if the region setting has been changed;
     * if so, updates the cached region code and refreshes the region data.
     */
    @Override
    public void checkRegionChange() {

        String newLocale = DisplayHelper.getRegionLocale(NexgenApplication.getInstance().getApplicationContext());

        // Expects a hyphenated language-region value: for example, "en-US" splits into "en" and
        // "US". A value without a hyphen gives an array of length 1, and split[1] then throws
        // ArrayIndexOutOfBoundsException. Parts after the second are ignored by the check.
        String[] split = newLocale.split("-");
        if (DisplayHelper.isRegionChanged(split[0], split[1])) {
            // The full locale string, not its split parts, is stored as the region code before the
            // region data is refreshed.
            AppContext.getInstance().setRegionCode(newLocale);
            DisplayHelper.updateRegionData(NexgenApplication.getInstance().getApplicationContext());

        }

    }

    /**
     * Tells the user that the locale changed, using the top activity. OK gets a
     * GpsPromptDismissListener, and cancelling the dialog (allowed because cancelable is true)
     * gets a GpsPromptCancelListener, both bound to this host.
     */
    @Override
    public void showLocaleChangedDialog() {
        Context appContext = ActivityStack.getInstance().getTopActivity();
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(appContext);
        dialogBuilder.setMessage(R.string.IDS_LOCALE_CHANGED_DETECTION)
                .setPositiveButton(R.string.IDS_OK, new GpsPromptDismissListener(this))
                .setOnCancelListener(new GpsPromptCancelListener(this)).setCancelable(true).create().show();

    }

    /**
     * Removes the background notification and unbinds StopNotificationService if
     * showBackgroundNotification bound it. When nothing was bound, the null check skips
     * unbindService, which would throw IllegalArgumentException for an unknown connection.
     */
    @Override
    public void cancelNotification() {
        Context appContext = NexgenApplication.getInstance()
                .getApplicationContext();
        NotificationManager notificationMgr = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(NOTIFICATION_ID);
        
        if (stopServiceConnection != null) {
            // Cleared afterwards, so the next bindStopNotificationService creates a new one.
            appContext.unbindService(stopServiceConnection);
            stopServiceConnection = null;
        }

    }

    /**
     * Delegates to NetworkUtils.getBootTime, with units as that helper defines them.
     */
    @Override
    public long getBootTime() {
        return NetworkUtils.getBootTime();
    }

    /**
     * Delegates to NetworkUtils.getUptime, with units as that helper defines them.
     */
    @Override
    public long getUptime() {
        return NetworkUtils.getUptime();
    }

   
}
