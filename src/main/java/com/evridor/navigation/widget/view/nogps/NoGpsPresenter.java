/*
 * Keeps the time of the last GPS fix and drives the no-GPS view: a self-reposting check task,
 * started on activation, shows the view after the timeout, and a fresh GPS fix hides it and
 * restarts polling. Other presenter events shift the view's top padding or switch its gravity
 * between top and bottom.
 */
package com.evridor.navigation.widget.view.nogps;

import android.os.Handler;

import com.evridor.common.data.Location;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Presenter of {@link NoGpsWidget}
 */
public class NoGpsPresenter extends PresenterBase {

	static final int CHECK_INTERVAL_MS = 1000;
	public static final int NO_GPS_TIMEOUT = 25000;
	/**
	 * GPS fixes write this and the check task reads it; -1 marks an inactive presenter.
	 */
	volatile long lastLocationTime = -1;
	volatile boolean noGpsShown = false;
	private boolean laneGuidanceShown = false;
	NoGpsView view;
	Handler mHandler = new Handler();
	private int topOffset = 0;
	boolean announced;
	String gpsLostAnnouncement = "gps-signal-lost";
	Runnable checkRunnable = new NoGpsCheckRunnable(this);

	@Override
	public WidgetID getWidgetID() {
		return WidgetID.NO_GPS;
	}

	@Override
	public void notifyEvent(PresenterEvent event) {
		switch (event.getEventID()) {
		case LOCATION_UPDATED:
			Object[] data = event.getData();
			// Only a GPS-type fix resets the timer and the announcement flag; other location types
			// leave the timeout running.
			if (data != null && data[0] != null) {
				// location type 1 is a GPS fix
				if (((Location)data[0]).getLocationType() == 1) {
					lastLocationTime = System.currentTimeMillis();
					announced = false;
					if (noGpsShown) {
						noGpsShown = false;
						view.hide();
						// The check task stopped reposting when it showed the view, so polling
						// must restart here.
						mHandler.postDelayed(checkRunnable, CHECK_INTERVAL_MS);
					}
				}
			}
			break;
		case SAR_SHOW:
			view.position(topOffset);
			break;
		case LANE_GUIDANCE_SHOW_IN_NO_SAR:
			laneGuidanceShown = true;
			view.position(topOffset);
			break;
		case SAR_HIDE:
			// While lane guidance is shown, the offset stays even after SAR hides.
			if (!laneGuidanceShown) {
				view.position(0);
			}
			break;
		case LANE_GUIDANCE_HIDE:
			laneGuidanceShown = false;
			view.position(0);
			break;
		case RTS_HEADER_SHOWN:
			view.showAtTop(false);
			break;
		case RTS_HEADER_HIDDEN:
			view.showAtTop(true);
			break;
		case ENHANCED_NAV_STARTUP:
			if (!noGpsShown) {
				// Stops polling so the check task cannot repost itself while the view stays shown.
				mHandler.removeCallbacks(checkRunnable);
				noGpsShown = true;
				view.show();
			}
            break;
		default:
			break;
		}
	}

	@Override
	protected void onActivate(NavuiContext context) {
		lastLocationTime = System.currentTimeMillis();
		mHandler.postDelayed(checkRunnable, CHECK_INTERVAL_MS);
		topOffset = (int)getNavuiContext().getContext().getResources().
				getDimension(R.dimen.com_evridor_navui_nogps_padding_top);
		announced = false;
	}

	@Override
	protected void onDeactivate() {
		lastLocationTime = -1;
		view.hide();
		mHandler.removeCallbacks(checkRunnable);
	}

	@Override
	public void setWidget(Widget widget) {
		super.setWidget(widget);
		view = (NoGpsView) widget;
	}

}
