package com.jalnetec.app.atlasbook.core;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The running state of the older app: whether its main screen runs or was left, the screens that
 * run in the background (follow-me map, tracking navigation), a data sync or destination waiting,
 * and the listeners of a relaunch.
 */
public class AppState {

    private final AppContext app;
    private boolean running;
    private boolean mainExit;
    private boolean active = true;
    private boolean connectionActive;
    private boolean dataSyncNeeded = true;
    private boolean pendingDestination;
    private boolean followMeMapActive;
    private boolean trackNavActive;
    private boolean recalculating;
    private final Set foreground = new HashSet();
    private ActivityCallback progressListener;
    private ActivityCallback finishListener;

    AppState(AppContext app) {
        this.app = app;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
        if (running) {
            mainExit = false;
        }
    }

    /** The main screen was left with Exit: a shortcut starts the app again instead of a screen. */
    public synchronized boolean isMainExit() {
        return mainExit;
    }

    public synchronized void setMainExit(boolean mainExit) {
        this.mainExit = mainExit;
        if (mainExit) {
            running = false;
        }
    }

    public void unregister(Activity mainView) {
        setMainExit(true);
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isActive() {
        return active;
    }

    /** Whether the network connection is kept up, and whether it may run in the background. */
    public synchronized void setActive(boolean active, boolean background) {
        connectionActive = active || background;
    }

    public synchronized boolean isConnectionActive() {
        return connectionActive;
    }

    public synchronized boolean isDataSyncNeeded() {
        return dataSyncNeeded;
    }

    public synchronized void setDataSyncNeeded(boolean needed) {
        dataSyncNeeded = needed;
    }

    public synchronized boolean hasPendingDestination() {
        return pendingDestination;
    }

    public synchronized void setPendingDestination(boolean pending) {
        pendingDestination = pending;
    }

    public synchronized boolean isFollowMeMapActive() {
        return followMeMapActive;
    }

    public synchronized void setFollowMeMapActive(boolean active) {
        followMeMapActive = active;
    }

    public synchronized boolean isTrackNavActive() {
        return trackNavActive;
    }

    public synchronized void setTrackNavActive(boolean active) {
        trackNavActive = active;
    }

    public synchronized boolean isRecalculating() {
        return recalculating;
    }

    public synchronized void setRecalculating(boolean recalculating) {
        this.recalculating = recalculating;
    }

    /** A background screen ("followmemap", "tracknav") is shown again. */
    public synchronized void onForeground(Context context, String screen) {
        foreground.add(screen);
    }

    public synchronized void onBackground(Context context, String screen) {
        foreground.remove(screen);
    }

    public synchronized boolean isInForeground(String screen) {
        return foreground.contains(screen);
    }

    /** A new content load starts: a data sync is due again. */
    public synchronized void reset() {
        dataSyncNeeded = true;
    }

    /** The listeners of a relaunch: told of the fileset download's progress and of its end. */
    public synchronized void registerListeners(ActivityCallback progress, ActivityCallback finish) {
        progressListener = progress;
        finishListener = finish;
    }

    void downloadProgress(int requestId, int percent) {
        ActivityCallback listener;
        synchronized (this) {
            listener = progressListener;
        }
        if (listener != null) {
            listener.onResult(requestId, Integer.valueOf(percent));
        }
    }

    void downloadFinished(int requestId, Exception error) {
        ActivityCallback listener;
        synchronized (this) {
            listener = finishListener;
            progressListener = null;
            finishListener = null;
        }
        if (listener != null) {
            if (error == null) {
                listener.onResult(requestId, null);
            } else {
                listener.onError(requestId, error);
            }
        }
    }
}
