/*
 * Forwards each change of the recents search text to the list filter and reports it handled.
 * Submitting returns false, leaving the default behaviour.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class RecentsQueryListener implements SearchView.OnQueryTextListener {
	final RecentsActivity activity;

	RecentsQueryListener(final RecentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(final String query) {
		activity.recentsView.onQueryTextChange(query);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(final String query) {
		return false;
	}
}
