/*
 * Closes the image switcher activity when its close control is clicked.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class ImageSwitcherCloseClickListener implements View.OnClickListener {
	final ImageSwitcherActivity activity;

	ImageSwitcherCloseClickListener(final ImageSwitcherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
