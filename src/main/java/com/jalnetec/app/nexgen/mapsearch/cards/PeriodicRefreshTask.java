/*
 * A Runnable that reschedules itself: each run refreshes traffic only when the controller reports
 * a refresh is needed, then posts itself again after 60000 ms.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

class PeriodicRefreshTask
  implements Runnable {

		final SearchControllerImpl controller;

		PeriodicRefreshTask(SearchControllerImpl source) {
			this.controller = source;
		}

		public void run() {
			if (this.controller.isTrafficRefreshNeeded())
				this.controller.refreshTraffic(true);
			// Reschedules itself to run again in one minute.
			this.controller.appController.postDelayed(this, 60000L);
		}
	}
