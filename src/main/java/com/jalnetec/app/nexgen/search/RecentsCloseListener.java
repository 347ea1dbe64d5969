/*
 * When the recents search view closes, refreshes the list. It returns false so the default close
 * handling still runs.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class RecentsCloseListener implements SearchView.OnCloseListener {
	final RecentsActivity activity;

	RecentsCloseListener(final RecentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClose() {
		activity.recentsView.refresh();
		return false;
	}

}
