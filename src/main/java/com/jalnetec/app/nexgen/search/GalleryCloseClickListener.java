/*
 * Closes the gallery activity when its close control is clicked.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class GalleryCloseClickListener implements View.OnClickListener {
	final GalleryActivity activity;

	GalleryCloseClickListener(final GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
