/*
 * Shared activity behaviour: each subclass reports every input event to AppContext as user
 * activity, is added to ActivityStack in onCreate and removed in finish and onDestroy, and routes
 * back presses through AppContext.handleBack. onCreate decides whether the process needs a fresh
 * startup (re-initializing AppContext when permissions allow, then calling startMainActivity) or
 * can go on through onSkipStartup, and lets subclasses build their views in setUpContent first.
 * The display density recorded in onCreate is compared again in onDestroy; a change schedules
 * StartupActivity through AlarmManager and exits the app. While NexgenApplication's exiting flag
 * is set, new activities finish at once until MainActivity clears it.
 */
package com.jalnetec.app.nexgen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import com.jalnetec.app.nexgen.resources.ActivityInfo;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.receiver.SimChangedBroadcastReceiver;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.services.StopNotificationService;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.DisplayHelper;
import com.jalnetec.app.nexgen.logging.NetworkUtils;

import java.util.Iterator;

/**
 * Base Activity that the app's activities inherit from. It provides
 * common functions such as orientation handling and initialization on
 * startup.
 * 
 */
public abstract class BaseActivity extends Activity {
	private static final String             logTag  = "BaseActivity";
	private CrashReporter   				crashHandler;
	/**
	 * Density recorded at the end of onCreate; 0 means it was never recorded, for example when the
	 * activity finished early because the app was exiting, and onDestroy then treats the density
	 * as unchanged.
	 */
	private int 		 					displayDensityDpi = 0;
	/**
	 * Static, so all activities share it: a focus change that finds a network sets it, so a later
	 * focus change without one reports onConnectionLost once, until a network is seen again.
	 */
	private static boolean 					hadWindowFocus    = false;
	/**
	 * Delay between now and the alarm that relaunches StartupActivity after a density change: 1000
	 * ms, one second.
	 */
	private int 		 					restartDelayMs    = 1000;
	private SimChangedBroadcastReceiver     simReceiver;	
	/**
	 * Created anew in every onCreate, where it decides whether AppContext may be re-initialized.
	 */
	PermissionChecker permissionChecker = null;

	/**
	 * Implement this to setup the customized content view of the activity
	 */
	public void setUpContent() {
	}

	/**
	 * Called instead of startMainActivity() when no restart is needed
	 */
	public void onSkipStartup() {
	}
	

    /**
     * Stops StopNotificationService, gives the CrashReporter singleton the application context
     * before handing it the crash, and then exits through AppContext.
     */
    void handleUncaughtException(Thread thread, Throwable throwable) {
    	crashHandler = CrashReporter.getInstance();
    	crashHandler.setContext(getApplicationContext());
    	Log.d(logTag, "handleUncaughtException **********");
    	Intent i = new Intent(getApplicationContext(),StopNotificationService.class);
    	getApplicationContext().stopService(i);
        crashHandler.uncaughtException(thread, throwable);
        AppContext.getInstance().exit(false); 
    }    
	
	/**
	 * Call to start the MainActivity
	 */
	public void startMainActivity() {
		// Finishes every tracked activity before MainActivity starts; when called from onCreate
		// the calling activity is among them, because onCreate pushes it onto the stack first.
		ActivityStack.getInstance().finishAll();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	/**
	 * Returns the view as Object for the caller to cast; findViewById yields null when no view
	 * with that id is in the content view.
	 */
	public Object findView(int id) {
		return findViewById(id);
	}

    /**
     * Each dispatch override reports user activity to AppContext before normal dispatch, so
     * touches, keys, shortcuts, trackball, generic motion and accessibility events all count,
     * whatever the views then do with them.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        AppContext.getInstance().notifyUserActivity();
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * The activity leaves ActivityStack as soon as it starts finishing, not only when destroyed;
     * onDestroy calls remove again later.
     */
    @Override
    public void finish() {
        ActivityStack.getInstance().remove(this);
        super.finish();
    }

    /**
     * DisplayHelper refreshes the base context's resources on every lookup, before the superclass
     * returns them.
     */
    @Override
    public Resources getResources() {
        DisplayHelper.updateResources(getBaseContext());
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        // The screen id for this class lets AppContext claim the back press; default back handling
        // runs only when handleBack returns false.
        ActivityInfo info = ActivityStack.getScreenId(getClass());
        if (!AppContext.getInstance().handleBack(info)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean doStartup = false;
        permissionChecker = new PermissionChecker(this);
        
        // Because && binds tighter than ||, no startup is needed for StartupActivity, or when
        // getLtkContext() is set and the activity is not being restored; a restored activity
        // (savedInstanceState not null) sets doStartup.
        if (this instanceof StartupActivity || AppContext.getInstance().getLtkContext() != null
                && savedInstanceState == null) {
        
        } else {
            // AppContext is re-initialized only with location and phone permissions granted, yet
            // doStartup is set either way, so MainActivity is still launched.
            if(permissionChecker.hasLocationPhonePermissions()){
            	AppContext.getInstance().reinitialize();
            }
            doStartup = true;
        }

        // Pushed before super.onCreate and setUpContent, so subclasses and startMainActivity's
        // finishAll already see this activity on the stack.
        ActivityStack.getInstance().pushIfAbsent(this);
        
        // print stack	
        Iterator<Activity> it = ActivityStack.getInstance().iterator();
        while (it.hasNext()) {
            Nimlog.info(logTag, "Activity Stack :" + it.next().getClass().getName());
        }
        
        super.onCreate(savedInstanceState);
        // While the exiting flag is set every new activity finishes at once; only MainActivity
        // clears the flag and finishes all tracked activities, ending the exit sweep.
        if(NexgenApplication.isExiting()){
        	if(this instanceof MainActivity){
                NexgenApplication.setExiting(false);
                ActivityStack.getInstance().finishAll();
        	}
        	finish();
        }
        else{
            //Let high density screens follow the user's rotation, keep the others in portrait
            DisplayMetrics metrics = getResources().getDisplayMetrics();	
            // Above 240 dpi (high density) the user may rotate freely, except on StartupActivity;
            // for example, a 320 dpi display gets FULL_USER and a 240 dpi one gets sensor
            // portrait.
            if ((metrics.densityDpi > 240) && (!(this instanceof StartupActivity) )){
            	setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            } else {
            	setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }	
            
            // get and save the original density on display size
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The metrics were just refilled from the default display, so the stored density is
            // the display's value now, for comparison in onDestroy.
            displayDensityDpi = metrics.densityDpi;       
            
            setUpContent();

            // Only MainActivity listens for SIM state changes; elsewhere simReceiver stays null,
            // and onDestroy uses that null to skip unregistering.
            if (this instanceof MainActivity) {
                simReceiver = new SimChangedBroadcastReceiver();
                IntentFilter simStateFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
                registerReceiver(simReceiver, simStateFilter);
            }

            // Runs after setUpContent, so a subclass's views exist before startMainActivity
            // finishes the activities or onSkipStartup runs.
            if (doStartup) {
                startMainActivity();
            } else {
                onSkipStartup();
            }
            
            // onCreate runs on the main thread, so each activity created on this path replaces the
            // main thread's handler with its own ExceptionReporter.
            Thread.currentThread().setUncaughtExceptionHandler(new ExceptionReporter(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when this instance registered a receiver in onCreate.
        ActivityStack.getInstance().remove(this);
        if(simReceiver != null) {
            unregisterReceiver(simReceiver);
        }
        super.onDestroy();
		// check if density (and display size) have changed	
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// A recorded density that differs from the display's current one means the display size
		// setting changed; for example, stored 420 and current 480 trigger a restart, while a
		// stored 0 never does.
		if (displayDensityDpi != 0 && displayDensityDpi != metrics.densityDpi) {
			// density (and display size) have changed !!!
			// exit and restart app
			
			Nimlog.debug(logTag, "Density (Display Size) is changed: exiting and restarting app");

			// NEW_TASK is needed because the alarm starts the intent from outside any activity;
			// FLAG_IMMUTABLE gives the PendingIntent the mutability flag that newer Android
			// versions demand.
			Intent startupActivityIntent = new Intent(this, StartupActivity.class);
			startupActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent startupActivityPendingIntent = PendingIntent.getActivity(this, 0, startupActivityIntent, PendingIntent.FLAG_IMMUTABLE);
			
			// The RTC alarm uses wall-clock time and does not wake the device; the app exits right
			// after scheduling it, so the relaunch comes from the alarm alone.
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// restart app in 1 second
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + restartDelayMs, startupActivityPendingIntent);
				
			// kill the apps
			ActivityStack.getInstance().finishAll();
			AppContext.getInstance().exit(false);
		} else {
			Nimlog.debug(logTag, "Density (Display Size) is NOT changed: Closing Activity");
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // A long menu press is consumed. Volume keys are consumed only if the navigation
        // controller handles them (there is none before the main screen made it); otherwise the
        // system changes the volume.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress()) {
            Nimlog.info(logTag, "menu long press");
            res = true;
        }  else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode ==  KeyEvent.KEYCODE_VOLUME_UP){
        	res = AppNavigator.getInstance().getNavigationController() != null
        			&& AppNavigator.getInstance().getNavigationController().handleVolumeKey();
        } else {
        	// Other keys, a short menu press included, get default handling.
        	res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Nimlog.info(logTag, "Base Activity::protected void onResume() {");
        // AppContext is told after the superclass has finished resuming, on every resume.
        AppContext.getInstance().onActivityResumed();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_COMPLETE asks AppHost to confirm an exit; TRIM_MEMORY_MODERATE is just
        // logged, and other levels go straight to the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE){
            //memory is very low
            Nimlog.info(logTag, "TRIM_MEMORY_COMPLETE We've been cleaned up.  Time to exit."+getClass().getName());
            AppHost.getInstance().confirmExit(false);
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE){
            //Process has detected is system memory is low
            Nimlog.info(logTag, "TRIM_MEMORY_MODERATE "+getClass().getName());
        } 
        super.onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Nimlog.info(logTag, "Base Activity:: onWindowFocusChanged(boolean hasFocus) {");
        // Focus changes double as network checks: with a network the flag is set; without one,
        // onConnectionLost fires only if the flag was set, and clearing it keeps repeated offline
        // focus changes from reporting again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            hadWindowFocus = true;
        } else if (hadWindowFocus) {
            AppContext.getInstance().onConnectionLost();
            hadWindowFocus = false;
        }
    }

}
