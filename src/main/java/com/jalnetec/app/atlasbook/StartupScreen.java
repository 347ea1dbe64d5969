/*
 * Startup screen that refreshes stored settings after an app upgrade and restores app data. It
 * then either opens the main view or, for a one-touch create launch, asks for a feature grant.
 * onCreate posts event 30031 carrying this activity, and the answer comes back through the
 * StartupCallback methods: onAccept calls handleStartup and onCancel closes the screen.
 * requestFeatureLogin asks FeatureManager only when account details exist, and otherwise falls
 * back to launchMainView.
 */
package com.jalnetec.app.atlasbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnetec.app.atlasbook.callback.StartupCallback;
import com.jalnetec.app.atlasbook.commonui.AlertDialogCallback;
import com.jalnetec.app.atlasbook.commonui.AlertDialogHelper;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.service.ScreenListenService;
import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.atlasbook.mainmenu.MainViewActivity;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class StartupScreen extends BaseActivity implements StartupCallback
{
    /**
     * Created in onCreate on the main thread, so runnables posted to it from feature callbacks run
     * on that thread.
     */
    Handler handler;

    private void requestFeatureLogin(final FeatureRequest request)
    {
        // Only request the feature when account details are available.
        if (FeatureState.getAccountDetails() != null || FeatureState.getLocalAccountDetails() != null)
        {
            // The same request object is passed again as the last argument of requestFeature.
            final FeatureRequest absorberRequest = request;

            FeatureManager.getInstance().requestFeature("NAVITRF", request, null, new FeatureCallback()
            {
                public void pre()
                {
                }

                public void post(FeatureRequest request, int status)
                {
                    // grantedGPS stores the request as current and then falls through into
                    // granted, which calls onGranted. granted in turn falls into fail, which only
                    // breaks.
                    switch (status)
                    {
                        case FeatureCallback.insufficientLicense:
                            // Display the message box for insufficient license and exit.
                            showFeatureRequiredDialog();
                            break;

                        case FeatureCallback.insufficientZone:
                            // Zone handling is left to the request's own listener.
                            request.getListener().onInsufficientZone(request);
                            break;

                        case FeatureCallback.checkNetwork:
                            showDialog(NavigationConstants.Check_Network_Connection);
                            break;

                        case FeatureCallback.serverError:
                            // Launch the common server error dialog.
                            showDialog(NavigationConstants.Common_Server_Error_Msg);
                            break;

                        case FeatureCallback.grantedGPS:
                            // Save the currently running feature.
                            FeatureState.setCurrentRequest(request);
                        case FeatureCallback.granted:
                            if (request != null && request.getListener() != null)
                                request.getListener().onGranted(request);
                        case FeatureCallback.fail:
                            break;

                    }
                }
            }, true, absorberRequest);
        }
        else
        {
            launchMainView();
            finish();
        }
    }

    private void handleStartup(boolean one_touch)
    {
        // Only a launch carrying one_touch_create asks for the feature; every other launch goes
        // straight to the main view.
        if (getIntent().getBooleanExtra("one_touch_create", false))
            requestFeatureLogin(new FeatureRequest(this)
            {
                public void onGranted(FeatureRequest request)
                {
                    // Always finish since we do not want to stick around.
                    finish();
                }

                public void onGPSFail()
                {
                    // The toast is posted through the handler created on the main thread, so it is
                    // shown there; finish runs immediately after posting it.
                    handler.post(new Runnable()
                    {
                        public void run()
                        {
                            Toast.makeText(StartupScreen.this, getString(R.string.navigaion_gps_fail),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    finish();
                }

            });
        else
        {
            launchMainView();
            finish();
        }
    }

    final void launchMainView()
    {
        Intent i = new Intent(this, MainViewActivity.class);
        // Defaults to -1 when the launch intent lacks this key. putExtras then copies every launch
        // extra on top.
        i.putExtra("ecm_notification_fail", getIntent().getIntExtra("ecm_notification_fail", -1));
        i.putExtras(getIntent());
        startActivity(i);
    }

    final void showFeatureRequiredDialog()
    {
        String message = AppContext.getInstance().getContext().getString(R.string.IDS_THIS_FEATURE_REQUIRES_A);

        AlertDialogHelper.show(message, R.string.IDS_YES, R.string.IDS_NO, new AlertDialogCallback()
        {
            public void onRespond(int responseId)
            {
                // Only the Yes button posts the billing event; No just closes the dialog.
                if (responseId == AlertDialog.BUTTON_POSITIVE)
                {
                    AppContext.getInstance().postEvent(NavigationConstants.EVENT_VIEW_FLAP_BILL, null, null);
                }
            }
        });
    }

    @Override
    public void onAccept()
    {
        handleStartup(false);
    }

    @Override
    public void onCancel()
    {
        finish();
    }

    @Override
    public void onDismiss()
    {

    }

    @Override
    public void onBackPressed()
    {
        // Back does not close this screen; it only posts event 30032.
        AppContext.getInstance().postEvent(30032, null, null);
    }

    @Override
    public final void onConfigurationChanged(Configuration config)
    {
        // The layout is reloaded only while the startup image is on screen. Below API level 11 the
        // window background is cleared first.
        ImageView p = (ImageView) findViewById(R.id.startupscreen_layout_bing_img);
        if (p != null)
        {
            if (Build.VERSION.SDK_INT < 11)
            {
                getWindow().setBackgroundDrawable(null);
            }
            setContentView(R.layout.startupscreen_layout);
        }

        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.startupscreen_layout);
        ActivityUtil.applyConfiguration(this);
        AppContext.init(getApplicationContext());

        // check if app is upgraded
        String appVersion = AppSettings.getInstance(AppContext.getInstance().getContext()).getAppVersion();
        // Runs when the stored version is empty or differs from the hard-coded one. Saving the new
        // value below keeps it from running again until the version changes.
        if (appVersion == "" || !(appVersion.equals("7.2.1.81")))
        {
            AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
            // The major version is everything before the last dot. An empty stored value has no
            // dot, so this block is skipped while the resets below still run.
            if (appVersion.indexOf(".") > 0)
            {
                String majorVersion = appVersion.substring(0, appVersion.lastIndexOf("."));
                if (!majorVersion.trim().equals("7.2.1"))
                {
                    appSettings.setSameMajorVersion(false);
                    if (CommonUtils.isSupportedDevice(CommonUtils.getDeviceModel()))
                    {
                        appSettings.setDeviceSupported(true);
                    }
                    else
                    {
                        appSettings.setDeviceSupported(false);
                    }
                }
            }

            // Zero clears the stored expiry check time; the upgrade flag is reset and server
            // preferences are kept.
            appSettings.setExpiryCheckTime(0l);

            appSettings.setAppVersion("7.2.1.81");
            appSettings.setUpgradeChecked(false);

            AppSettings.getInstance(AppContext.getInstance().getContext()).setKeepServerPreferences(true);
        }

        // Posts event 30031 with this activity, which implements StartupCallback and receives
        // onAccept or onCancel. Saved data is restored after that.
        AppContext.init(getApplicationContext()).postEvent(30031, new Object[] { this, 1 }, null);
        AppContext.getInstance().restoreData();

        // Start ScreenListenService
        startService(new Intent(this, ScreenListenService.class));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Posts event 30035 on every resume.
        AppContext.getInstance().postEvent(30035, null, null);
    }

}
