/*
 * Forwards each change of the favorites search text to the static favoritesView filter and reports
 * it handled. Submitting returns false, leaving the search view's default submit behaviour.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class FavoritesQueryListener implements SearchView.OnQueryTextListener {
	final FavoritesActivity activity;

	FavoritesQueryListener(final FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(final String query) {
		FavoritesActivity.favoritesView.onQueryTextChange(query);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(final String query) {
		return false;
	}
}
