package com.jalnetec.app.nexgen;

import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import com.evridor.analytics.AnalyticsService;
import com.evridor.appsupport.config.Config;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.task.HandlerScheduler;
import com.jalnetec.app.nexgen.receiver.MemoryBroadcastReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NexgenApplication extends Application {

    private static NexgenApplication instance;
    private static String logTag = "NexgenApplication";
    /**
     * extras handed over between components, taken out once read
     */

    private static Map extras = new HashMap();
    /**
     * Read by BaseActivity.onCreate; while this is true, each new activity finishes itself.
     */
    private static boolean exiting = false;

	/**
     * tracks whether the application is in the foreground
     */
    private ActivityLifecycleTracker activityCallbacks;

    /**
     * Singleton method to return app context
     * @return the application instance
     */
    public static NexgenApplication getInstance() {
        return instance;
    }

    /**
     * method to retrieve and remove an extra
     * @param key - takes key as a string
     * @return Object
     */

    public static Object takeExtra(String key) {
        // Each extra is read once, so a missing or already taken key returns null.
        Object ret = extras.get(key);
        extras.remove(key);
        return ret;
    }

    /**
     *method to put an extra.
     *@param key - stores key
     * @param extra - stores object info for intent
     */
    public static void putExtra(String key, Object extra) {
        extras.put(key, extra);
    }

    /**
     * Set this to true to indicate we are trying to exit the application
     * @param exitingValue
     */
    public static void setExiting(boolean exitingValue) {
        NexgenApplication.exiting = exitingValue;
    }
    public static void clearExtras() {
        extras.clear();
    }
    public static boolean isExiting() {
        return exiting;
    }

	/**
     * Method to register device memory alert receiver
     */
    public void registerMemoryReceiver()
    {
    	IntentFilter deviceStorageFilter = new IntentFilter();
    	deviceStorageFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
    	getApplicationContext().registerReceiver(MemoryBroadcastReceiver.getInstance(),deviceStorageFilter);
    }
    
    public boolean isInForeground() {
        // Valid only after onCreate has created the tracker; before that, activityCallbacks is
        // null.
        return activityCallbacks.isInForeground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before init below, which calls getInstance() for the LtkConfigImpl context.
        instance = this;

        //Disable the LTK debug module
        Config.setDebugJCC(false);

        AppContext.getInstance().init(AppHost.getInstance(),
                          new LogAdapter(),
                		  new StartupPreferences(),
                          new ApplicationContextHolder(this),
                          new ApplicationScope(this),
                          new LtkConfigImpl(NexgenApplication.getInstance().getApplicationContext()));
        
        new WorkThread(this, "Work Thread").start();
        // Scheduled tasks run on the main looper.
        AppContext.getInstance().setScheduler(new HandlerScheduler(new Handler(getMainLooper())));
        registerMemoryReceiver();
        AppContext.getInstance().setActivityListener(new com.jalnetec.app.nexgen.listener.ActivityListener());
        AnalyticsService.getInstance().loadDefaultHandler();
        activityCallbacks = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(activityCallbacks);

        // Reading topActivity from a task's info needs API 23 (M).
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
	        // Any exception, such as a missing launch intent, silently ends the task check.
	        try{
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// get a list of app tasks associated with this app
				List<AppTask> allTasks = am.getAppTasks();

				// iterate over the list of tasks
				for (AppTask task : allTasks) {
				   // class name of the launcher activity of this package
				    String mainActivity = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName()).getComponent().getClassName();
				    // A task whose top activity is not the launcher, startup, exit or app-to-app
				    // activity gets Exitapp started with the exit flag, which marks the app as
				    // exiting.
				    if(!(task.getTaskInfo().topActivity.getClassName().equals(mainActivity))) {
						if(!(task.getTaskInfo().topActivity.getClassName().equals("com.jalnetec.app.nexgen.StartupActivity")) && !(task.getTaskInfo().topActivity.getClassName().equals("com.jalnetec.app.nexgen.Exitapp"))
								 && !(task.getTaskInfo().topActivity.getClassName().equals("com.evridor.app2app.App2AppActivity"))) {

				                 Intent intent = new Intent();
				                 intent.setClassName(getPackageName(),"com.jalnetec.app.nexgen.Exitapp");
				                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				                 intent.putExtra("flag", "exitApp");
				                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				                 getApplicationContext().startActivity(intent);
				            }
					}
				}
		   } catch(Exception ex) {

		   }
	   }
    }
}
