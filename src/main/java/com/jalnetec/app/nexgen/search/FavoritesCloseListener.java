/*
 * When the favorites search view closes, refreshes the list through FavoritesActivity's static
 * favoritesView. It returns false so the search view's default close handling still runs.
 */
package com.jalnetec.app.nexgen.search;

import android.widget.SearchView;

class FavoritesCloseListener implements SearchView.OnCloseListener {
	final FavoritesActivity activity;

	FavoritesCloseListener(final FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClose() {
		FavoritesActivity.favoritesView.refershList();
		return false;
	}

}
