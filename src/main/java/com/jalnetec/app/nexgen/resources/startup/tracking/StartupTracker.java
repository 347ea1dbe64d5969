package com.jalnetec.app.nexgen.resources.startup.tracking;

import android.os.Process;
import android.os.SystemClock;

/**
 * How long the start has taken, from the process's start.
 */
public class StartupTracker {

    public static String getStartupMessage() {
        long sinceProcessStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        return "\nStartup Time since process start = " + sinceProcessStart;
    }
}
