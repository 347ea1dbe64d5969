/*
 * Runnable that calls checkMapReloaded on the MainActivity given at construction whenever it runs.
 */
package com.jalnetec.app.nexgen;

class ActivityRunnable implements Runnable {
	ActivityRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.checkMapReloaded();
	}

	final MainActivity activity;
}
