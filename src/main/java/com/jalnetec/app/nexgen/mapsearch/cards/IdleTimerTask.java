/*
 * A TimerTask that hides the controller's map controls when its timer fires, on that timer's
 * thread.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import java.util.TimerTask;

class IdleTimerTask extends TimerTask {
		final SearchControllerImpl controller;

		IdleTimerTask(SearchControllerImpl source) {
			this.controller = source;
		}

		public void run() {
			this.controller.setMapControlsVisible(false);
		}
	}
