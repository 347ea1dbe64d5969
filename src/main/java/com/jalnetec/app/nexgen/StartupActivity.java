/*
 * Runs the first screen: it obtains location and phone-state permissions, shows a splash layout
 * with condition text and an enter button, and schedules the startup work. onCreate either
 * launches PermissionsActivity for a result or calls startBackgroundTasks directly, and
 * onActivityResult later starts the tasks or finishes when the permissions are still missing.
 * startBackgroundTasks starts an analytics thread once and posts StartupTask after
 * STARTUP_DELAY_MS. onResume may post ResumeStartupTask instead, and the shared startupTask field
 * lets only one of the two be scheduled. setUpContent registers listeners on the ComponentManager
 * controller, and onDestroy releases them.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.billing.OnActivityResultConnector;
import com.evridor.billing.OnActivityResultListener;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.manager.ComponentManager;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.permission.PermissionsActivity;
import com.jalnetec.app.nexgen.policy.PolicyFragment;
import com.jalnetec.app.nexgen.resources.event.GpsEvent;
import com.jalnetec.app.nexgen.settings.LocationHelper;
import com.jalnetec.app.nexgen.widget.PurchaseViewListener;
import com.jalnetec.app.nexgen.widget.SplashViewListener;
import com.jalnetec.app.nexgen.widget.SubscribeStateListener;
import com.jalnetec.app.nexgen.widget.SubscribeViewWrapper;
import com.jalnetec.app.nexgen.widget.WebViewWrapper;
import com.evridor.billing.util.Nimlog;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;

public class StartupActivity extends BaseActivity implements OnActivityResultConnector {

    public final static String STATE_ON = "1";
    public final static String STATE_OFF = "2";

    private ImageButton enterButton;
    private LinearLayout conditionLayout;

    private static final String TAG = "StartupActivity";
    /**
     * Request code that onActivityResult matches for a return from GPS settings. It is kept apart
     * from permissionRequestCode (5000).
     */
    private static final int REQUEST_GPS = 1;
    private TextView textLine1;
    private TextView textLine2;
    private Handler handler;
    private Runnable startupTask;
    /**
     * Guards startBackgroundTasks so that the analytics thread starts at most once per activity
     * instance.
     */
    private boolean analyticsStarted = false;

    public final static long STARTUP_DELAY_MS = 250;
    /**
     * Set by bindOnActivityResult and handed every result after this activity's own permission
     * handling.
     */
    private OnActivityResultListener resultListener;

    /**
     * Set to the current time at the start of onCreate. It stays -1 until a StartupActivity is
     * created.
     */
    public static long startTime = -1;
    Spannable linkText;
    URLSpan privacySpan;
    URLSpan termsSpan;
    PolicyFragment eulaPolicyFragment;
    EulaFragment eulaFragment;
    private SubscribeViewWrapper subscribeView;
    /**
     * Orientation recorded by the last showSplashScreen. onOrientationChanged rebuilds only when a
     * new value differs.
     */
    private int lastOrientation;
    @Override
    public void startMainActivity() {
    }
    private final long splashDelay = 200;
    private LocationHelper versionChecker = new LocationHelper();
    /**
     * -1 means nothing was saved, so a fresh layout hides the enter button and condition text
     * until setEnterClickListener shows them. Otherwise the value saved on rotation is restored.
     */
    private int savedVisibility = -1;
    /**
     * When false, showSplashScreen returns at once and leaves the current content in place.
     */
    boolean ready = true;
    private PermissionChecker startupPermissionChecker = null;
    private int permissionRequestCode = 5000;

    @Override
    public void bindOnActivityResult(Activity activity,
            OnActivityResultListener listener) {
        // A listener is kept only when it is bound for this very activity; calls for other
        // activities are ignored.
        if (this == activity) {
            resultListener = listener;
        }
    }

    public void showSubscribeView(){
        subscribeView.showSubscription();
    }

    public void hideSubscribeView(){
        subscribeView.hideSubscription();
    }
    public boolean popBackStackIfNeeded(){
        // Pops one back-stack entry, such as one added by the EULA fragment methods, and returns
        // false when the stack is empty.
        if(getFragmentManager().getBackStackEntryCount() != 0){
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    public  void showEulaFragment(){
        // The fragment is created and added only while the field is null. This class never clears
        // it, so later calls on the same activity change nothing. addToBackStack lets
        // popBackStackIfNeeded undo the replace.
        if(eulaFragment == null ){
            eulaFragment = new EulaFragment();
            eulaFragment.setListener(new EulaListionerImpl(this));
            FragmentTransaction  mFragmentTransaction = getFragmentManager().beginTransaction();
            mFragmentTransaction.replace(R.id.eula_containter, eulaFragment, EulaFragment.class.getSimpleName());
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        }
    }

    public void showEulaPolicyFragment(){

        // Uses the same container as showEulaFragment, so whichever runs last replaces the other's
        // view.
        if(eulaPolicyFragment == null ){
            eulaPolicyFragment = new PolicyFragment();
            eulaPolicyFragment.setListener(new EulaPolicyListinerImpl(this));
            FragmentTransaction  mFragmentTransaction = getFragmentManager().beginTransaction();
            mFragmentTransaction.replace(R.id.eula_containter, eulaPolicyFragment, PolicyFragment.class.getSimpleName());
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Nimlog.debug(TAG, "[onActivityResult] requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Any result that arrives while the permissions are still missing finishes this activity,
        // including the GPS result. startupPermissionChecker is set in onCreate, which runs before
        // any result arrives.
        if (requestCode == permissionRequestCode && startupPermissionChecker.hasLocationPhonePermissions()) {
            startBackgroundTasks();
        } else if (!startupPermissionChecker.hasLocationPhonePermissions()) {
            finish();
        }

		if (resultListener != null) {
		    resultListener.onActivityResult(requestCode, resultCode, data);
		}

		// Returning from GPS settings with OK starts the background tasks, and cancelling posts
		// GPS_SETTING_CANCEL. startBackgroundTasks schedules StartupTask and starts the analytics
		// thread only once.
		switch (requestCode) {
			case REQUEST_GPS: {
				switch (resultCode) {
					case Activity.RESULT_OK: {
						startBackgroundTasks();
						break;
					}

					case Activity.RESULT_CANCELED: {
						ComponentManager.getInstance().getController()
								.postEvent(GpsEvent.GPS_SETTING_CANCEL);
						break;
					}
				}
			}
		}
    }



    public StartupActivity() {
    }

    private void releaseResources() {
    }

    public void setReady(boolean ready){
        this.ready = ready;
    }
    private void showSplashScreen() {
        if (!ready)
            return;

        // Recorded before either branch so that onOrientationChanged compares against the layout
        // just shown.
        lastOrientation = getResources().getConfiguration().orientation;

        // While the subscription view is up it is refreshed in place, rather than the whole layout
        // being replaced.
        if (subscribeView != null && subscribeView.isSubscriptionShown()) {
            subscribeView.refreshSubscription();
        }
        else {
            // First start screen.
            setContentView(R.layout.fragment_splash);
            subscribeView = (SubscribeViewWrapper) findViewById(R.id.subscribe_view);
            ComponentManager.getInstance().getController().setSubscribeView(subscribeView);

            handler = new Handler(getMainLooper());
            conditionLayout = (LinearLayout)findView(R.id.condition_text);
            // Button.
            enterButton = (ImageButton) findView(R.id.first_start_enter_button);
            if (savedVisibility == -1) {
                enterButton.setVisibility(View.INVISIBLE);
                conditionLayout.setVisibility(View.INVISIBLE);
            }
            else {
                enterButton.setVisibility(savedVisibility);
                conditionLayout.setVisibility(savedVisibility);
            }
            // Each rebuild attaches a new StartupButtonListener, which replaces any listener set
            // earlier through setEnterClickListener.
            enterButton.setOnClickListener(new StartupButtonListener(
                this));

            // Subtitle.
            textLine1 = (TextView) findView(R.id.condition_text_line1);
            textLine2 = (TextView) findView(R.id.condition_text_line2);
            textLine1.setText(R.string.IDS_CONDITION_TEXT_LINE1);
            textLine2.setText(R.string.IDS_CONDITION_TEXT_LINE2);
            // LinkMovementMethod is what makes the spans in this line respond to taps.
            textLine2.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = textLine2.getText();
            int linkColor = getResources().getColor(R.color.startscreen_link_color);

            // The text is copied, its spans are dropped, and a ConditionLinkSpan in the link color
            // is placed over each original URLSpan range. For example, a URLSpan on characters 10
            // to 24 becomes a ConditionLinkSpan on 10 to 24. Text without spans skips this step.
            if (text instanceof Spannable) {
                int end = text.length();
                linkText = (Spannable) text;
                URLSpan[] urls = linkText.getSpans(0, end,
                    URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (URLSpan url : urls) {
                    ConditionLinkSpan myURLSpan = new ConditionLinkSpan(this,linkText, url,
                        linkColor, true, false);
                   style.setSpan(myURLSpan, linkText.getSpanStart(url), linkText.getSpanEnd(url),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textLine2.setText(style);
            }
        }
    }

    @Override
    public void setUpContent() {
        // If a MainActivity is already stacked, this finishes the activity and brings the top one
        // forward, but the setup below still runs.
        openMainScreen();

        // We have a fresh start. Kick off all startup tasks.
        Nimlog.info(TAG, "Prepare to run startup tasks");

        // The controller must exist before the listeners below are added and before
        // showSplashScreen hands it the subscribe view.
        ComponentManager.init(this);

        ComponentManager.getInstance().getController().addSubscribeStateListener(new SubscribeStateListener(this));

        // add splash view listener
        ComponentManager.getInstance().getController().addSplashViewListener(new SplashViewListener(this));
        ComponentManager.getInstance().getController().addPurchaseViewListener(new PurchaseViewListener(this, R.id.purchase_view_containter,this));

        ComponentManager.getInstance().getController().addWebViewWrapper(new WebViewWrapper(this));

        showSplashScreen();
    }

    /**
     * Needs showSplashScreen to have built the layout first, because enterButton and
     * conditionLayout are set there.
     */
    public void setEnterClickListener(View.OnClickListener l) {
        enterButton.setVisibility(View.VISIBLE);
        conditionLayout.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(l);
    }


    public void onOrientationChanged(int orientation) {
        if (orientation != lastOrientation) {
            // Saving the visibility before the rebuild keeps an enter button that was already
            // shown visible afterwards.
            savedVisibility = enterButton.getVisibility();
            showSplashScreen();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StartupActivity.startTime = System.currentTimeMillis();

        startupPermissionChecker = new PermissionChecker(this);
        // Location settings are checked only when the installed version is above the required one,
        // and this happens before super.onCreate.
        if (versionChecker.getInstalledVersion(getApplicationContext()) >
            versionChecker.getRequiredVersion()) {
            versionChecker.checkLocationSettings(getApplicationContext(), this);
        }
        super.onCreate(savedInstanceState);
        if (!startupPermissionChecker.hasLocationPhonePermissions()) {
            ArrayList<String> permissions = new ArrayList<String>();
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            permissions.add(android.Manifest.permission.READ_PHONE_STATE);

            // Only the permissions still denied are passed on, together with a rationale string.
            // The answer comes back in onActivityResult under permissionRequestCode.
            ArrayList<String> dpermissions =
                startupPermissionChecker.getDeniedPermissions(permissions);
            Intent permissionActivity =
                new Intent(this, PermissionsActivity.class);
            permissionActivity.putStringArrayListExtra(
                "permissions", dpermissions);
            permissionActivity.putExtra("rationale",
                             getResources().getString(R.string.IDS_TO_FUNCTION_PROPERLY));
            startActivityForResult(permissionActivity, permissionRequestCode);
        }
        else {
            startBackgroundTasks();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners and views are dropped before ComponentManager is released, since both calls go
        // through its controller.
        ComponentManager.getInstance().getController().clearListeners();
        ComponentManager.getInstance().getController().releaseViews();
        ComponentManager.release();
         getWindow().setBackgroundDrawable(null);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (startupPermissionChecker.hasLocationPhonePermissions()) {
            // Posts only if startBackgroundTasks has not already set startupTask.
            if (startupTask == null) {
                startupTask = new ResumeStartupTask(this);
                handler.postDelayed(startupTask, STARTUP_DELAY_MS);
            }
        }

        ComponentManager.getInstance().getController().resume();
    }

    private void openMainScreen() {

        MainActivity mActivity = ActivityStack.getInstance().getMainActivity();
        if(mActivity != null) {
            finish();
            // The stack holds a MainActivity here, so getTopActivity is non-null. The class
            // relaunched is the top activity's class, which may differ from MainActivity.
            Intent intent = new Intent(this, ActivityStack.getInstance().getTopActivity().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtras(getIntent()); // what started the app (a notification) goes along
            startActivity(intent);
        }
    }

    private void startBackgroundTasks() {
        // start up analytics service
        if (!analyticsStarted) {
            analyticsStarted = true;
            Thread startupAnalyticsThread =
                new Thread(new AnalyticsStartupTask(this, this),
                    "Analytics Service");
            startupAnalyticsThread.start();
        }

        if (startupTask == null) {
            startupTask = new StartupTask(this);
            // handler may not exist yet when this runs from onCreate, because showSplashScreen has
            // not created it.
            if (handler == null) {
                handler = new Handler(getMainLooper());
            }

            handler.postDelayed(startupTask, STARTUP_DELAY_MS);
        }
    }
}
