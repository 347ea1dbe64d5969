package com.evridor.app2app;

import android.content.Context;
import android.content.Intent;

/**
 * Holds a request that another app sent in (the intent App2AppActivity received) until the main
 * screen is up, and the activity that serves it.
 */
public class App2AppController {
    private static App2AppController instance;

    private Context activityContext;
    private Intent pendingRequest;

    public static synchronized App2AppController getInstance() {
        if (instance == null) {
            instance = new App2AppController();
        }
        return instance;
    }

    public void setPendingRequest(Intent request) {
        this.pendingRequest = request;
    }

    /** Takes the pending request; null when none is waiting. */
    public Intent takePendingRequest() {
        Intent request = pendingRequest;
        pendingRequest = null;
        return request;
    }

    public void setActivityContext(Context context) {
        this.activityContext = context;
    }

    public Context getActivityContext() {
        return activityContext;
    }
}
