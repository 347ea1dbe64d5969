/*
 * Tutorial listener that does nothing when a tutorial starts and asks MainActivity to dismiss the
 * main thumb when it finishes.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.views.TutorialListener;

class ViewCallback implements TutorialListener {
	ViewCallback(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onTutorialStarted() {
	}

	@Override
	public void onTutorialFinished() {
		this.activity.dismissMainThumb();
	}
}
