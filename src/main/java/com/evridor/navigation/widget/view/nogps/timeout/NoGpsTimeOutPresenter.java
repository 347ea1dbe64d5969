package com.evridor.navigation.widget.view.nogps.timeout;

import android.os.Handler;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;

/**
 * This presenter sends a no-GPS timeout event if no precise location is available in a given time
 * and no route has been requested.
 */
public class NoGpsTimeOutPresenter extends PresenterBase implements SessionListener {

	/**
	 * Milliseconds to wait for a precise location before sending NO_GPS_TIME_OUT.
	 */
	public static final int NO_GPS_TIMEOUT = 15000;
	private Runnable timeoutTask;
	private final Handler handler = new Handler();
	private boolean routeRequested = false;

	/**
	 * Runs once per arming. The event is sent only if, at that moment, there is still no precise
	 * location and no route has been requested.
	 */
	final void onTimeout() {
		handler.removeCallbacks(timeoutTask);
		if (!navuiContext.isPreciseLocation() && !routeRequested) {
			sendEvent(EventID.NO_GPS_TIME_OUT, null);
		}
	}

	@Override
	public WidgetID getWidgetID() {
		return WidgetID.NO_GPS_TIME_OUT;
	}

	@Override
	public void offroute() {
		// Don't care this event
	}

	@Override
	protected void onActivate(NavuiContext context) {
		context.getNavigation().addSessionListener(this);
		// After a route request the timer is never armed again, even on a later activation.
		if (!routeRequested) {
			// A new task is made on each activation. The field keeps the latest one, so
			// removeCallbacks in onTimeout affects only that task.
			timeoutTask = new Runnable() {
				@Override
				public void run() {
					onTimeout();
				}
			};
			handler.postDelayed(timeoutTask, NO_GPS_TIMEOUT);
		}
	}

	@Override
	protected void onDeactivate() {
		handler.removeCallbacks(timeoutTask);
		navuiContext.getNavigation().removeSessionListener(this);
	}

	@Override
	public void onroute() {
		// Don't care this event
	}

	@Override
	public void routeError(LTKException exception) {
		// Don't care this event
	}

	@Override
	public void routeFinish() {
		// Don't care this event
	}

	@Override
	public void routeProgress(int percentage) {
		// Don't care this event
	}

	@Override
	public void routeReceived(int requestID,
			RouteInformation[] routeInformationArray) {
		// Don't care this event
	}

	@Override
	public void routeRequested(int requestID) {
		// Nothing in this class sets this back to false, so the timeout stays disabled for the
		// life of this presenter.
		this.routeRequested = true;
	}

	@Override
	public void routeUpdating() {
		// Don't care this event
	}

}
