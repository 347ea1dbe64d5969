/*
 * Opens the in-place search of RecentsActivity when the search button is clicked.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class RecentsSearchClickListener implements View.OnClickListener {
	final RecentsActivity activity;

	RecentsSearchClickListener(final RecentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openSearch();
	}
	
}
