package com.evridor.navigation.widget.view.background;

import android.app.Activity;
import android.content.DialogInterface;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.LocationProvider.LocationListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.util.NavMapUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * The back ground presenter running for every navigation session. It listens to location events to determine whether to
 * stay on navigation session or end the navigation session when in background mode.
 *
 */
public class BackGroundPresenter extends PresenterBase implements LocationListener {

    /**
     *
     * This is the maximum navigation time a back ground presenter can hold once it no motion get detected.
     *
     */
    public static long NAV_STOP_TIMER = 5 * 60 * 1000;

    /**
     *
     * This is the minimum interval time between location fix events.<br><br>
     *
     * If user not move while in this interval, we would show the notification dialog. If no user respondence for the
     * notification dialog, we hold for another NAV_STOP_TIMER to check whether to stop navigation session.<br><br>
     *
     * This is a value in milliseconds, it is also used as interval timer to check location staying.
     *
     */
    public static long MIN_INTERVAL_TIMER = 5 * 60 * 1000;

    /**
     *
     * This is a value that what's the deviation range we think the user is not moving, it is used to check no motion.
     * They is a value in meters.<br><br>
     *
     * If the new location fix distance from last location fix is bigger than this value, we treat it a valid GPS drift
     * and would update last known location for further checking. If the new location fix distance from last location
     * fix is smaller or equal than this value, we treat it a GPS drift and won't update the last known location and
     * will use it for no motion check.
     *
     */
    public static int MIN_INTERVAL_DISTANCE = 50;

    /**
     * Anchor fix for the no-motion check; null means the next fix starts a new stationary window.
     */
    private Location lastLocation;

    private long lastLocationTime;

    /**
     * Keeps the dialog, the notification and the stop timer to one round per stationary window.
     */
    private boolean notificationShown = false;

    private Timer stopTimer;

    NavuiContext navuiContext;

    /**
     * Set when the user chooses to keep navigating from the dialog; later activations then skip
     * location tracking. Nothing here clears it.
     */
    boolean stopNavDisabled = false;

    private void cancelStopTimer() {
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }
    }

    private void showStopNavDialog() {
        // Listener order is cancel, keep navigating (disables the automatic stop), then stop now.
        sendEvent(EventID.SHOW_BACKGROUND_STOP_NAV_DIALOG, new Object[] {
                new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        resetStopState();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopNavDisabled = true;
                        resetStopState();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetStopState();
                        endTrip(true);
                    }
                }
        });
    }

    private void startStopTimer() {
        // Replaces any pending countdown so only one stop timer runs at a time.
        if (this.stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }

        stopTimer = new Timer();

        stopTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The task runs on the Timer's own thread; it rechecks activity and posts the trip
                // end to the UI thread. The context must be an Activity for this cast.
                if (isActived()) {
                    ((Activity)navuiContext.getContext()).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            resetStopState();
                            endTrip(true);
                        }
                    });

                }
            }
        }, NAV_STOP_TIMER);

    }

    /**
     * Clears lastLocation too, so after any reset the next fix becomes the new anchor, and hides
     * both the dialog and the notification.
     */
    final void resetStopState() {
        lastLocation = null;
        notificationShown = false;
        cancelStopTimer();
        sendEvent(EventID.HIDE_BACKGROUND_STOP_NAV_DIALOG, null);
        sendEvent(EventID.HIDE_BACKGROUND_NAV_NOTIFICATION, null);
    }

    final void endTrip(boolean normalTermination) {
        sendEvent(EventID.END_TRIP, null);
    }

    /**
     * Used on return to the foreground: clears the tracking state and timer without sending the
     * hide events.
     */
    private void reset() {
        lastLocation = null;
        lastLocationTime = 0;
        notificationShown = false;
        cancelStopTimer();
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.BACKGROUND_HANDLE;
    }

    @Override
    public void notifyEvent(final PresenterEvent presenterEvent) {
        if (!isActived()) {
            return;
        }
        switch (presenterEvent.getEventID()) {
            case UPDATE_BACKGROUND_STATE:
                // Back in the foreground, the stationary window and any pending stop are dropped.
                if (!navuiContext.isNavInBackground()) {
                    reset();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext nuiContext) {
        // Stored before tracking starts because location and timer callbacks read it.
        this.navuiContext = nuiContext;
        if (!stopNavDisabled) {
            LocationProvider locProvider = navuiContext.getLocationProvider();
            if (locProvider != null) {
                locProvider.startTracking(this);
            }
        }
    }

    @Override
    protected void onDeactivate() {
        reset();
        if (navuiContext != null) {
            LocationProvider locProvider = navuiContext.getLocationProvider();
            if (locProvider != null) {
                locProvider.cancelLocationRequest(this);
            }
        }
    }

    @Override
    public void onLocationError(int errorCode) {
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (!isActived()) {
            return;
        }
        // Stillness is measured only while navigation runs in the background.
        if (!navuiContext.isNavInBackground() || !navuiContext.isNavRunning()) {
            return;
        }
        if (lastLocation == null) {
            lastLocation = location;
            lastLocationTime = System.currentTimeMillis();

        } else if (NavMapUtil.losDistance(lastLocation.getLatitude(),
                lastLocation.getLongitude(), location.getLatitude(),
                location.getLongitude(), null) > MIN_INTERVAL_DISTANCE) {
            // Moving beyond MIN_INTERVAL_DISTANCE restarts the window. The resetStopState call
            // also clears lastLocation, so the following fix becomes the anchor.
            lastLocation = location;
            lastLocationTime = System.currentTimeMillis();
            resetStopState();

        } else if ((System.currentTimeMillis() - lastLocationTime) >= MIN_INTERVAL_TIMER && !notificationShown) {
            // The check runs only when a fix arrives. Staying within 50 m for 5 minutes raises the
            // dialog. With no answer, the trip ends 5 minutes later, about 10 minutes after the
            // anchor fix.
            notificationShown = true;
            // the navigation stayed in place over MIN_INTERVAL_TIMER, we should notify the user
            showStopNavDialog();
            sendEvent(EventID.SHOW_BACKGROUND_NAV_NOTIFICATION, null);

            startStopTimer();
        }

    }
}
