/*
 * Polling task that, once no GPS fix has come within the presenter's timeout during tracking,
 * shows the no-GPS view in the foreground or plays a single error announcement in the background.
 */
package com.evridor.navigation.widget.view.nogps;

class NoGpsCheckRunnable implements Runnable {
	final NoGpsPresenter presenter;

	NoGpsCheckRunnable(NoGpsPresenter presenter) {
		this.presenter = presenter;
	}

	public void run() {
		if ((System.currentTimeMillis() - presenter.lastLocationTime >= NoGpsPresenter.NO_GPS_TIMEOUT)
				&& presenter.getNavuiContext().isInTracking()) {
			if (!presenter.getNavuiContext().isNavInBackground()) {
				presenter.noGpsShown  = true;
				// It does not repost itself here; the presenter restarts polling when a GPS fix
				// hides the view.
				presenter.view.show();
			}
			else {
				if (!presenter.announced) {
					presenter.getNavuiContext().getWidgetContainer().getController().playErrorAnnouncement(presenter.gpsLostAnnouncement);
					presenter.announced = true;
				}
				presenter.mHandler.postDelayed(this, NoGpsPresenter.CHECK_INTERVAL_MS);
			}
		}
		else {
			presenter.mHandler.postDelayed(this, NoGpsPresenter.CHECK_INTERVAL_MS);
		}
	}
}
