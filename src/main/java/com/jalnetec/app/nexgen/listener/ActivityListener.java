package com.jalnetec.app.nexgen.listener;

import android.os.SystemClock;

/**
 * Told of each user input; keeps the time of the last one, so the app knows how long the user
 * has been idle.
 */
public class ActivityListener {

    private long lastActivity = SystemClock.elapsedRealtime();

    public void onUserActivity() {
        lastActivity = SystemClock.elapsedRealtime();
    }

    public long getIdleTime() {
        return SystemClock.elapsedRealtime() - lastActivity;
    }
}
