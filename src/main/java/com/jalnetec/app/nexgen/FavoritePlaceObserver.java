/*
 * Observer that, for any data-set notification, has MainActivity recompute tooltip visibility.
 */
package com.jalnetec.app.nexgen;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.DataSetObserver.State;

class FavoritePlaceObserver implements DataSetObserver {
	final MainActivity activity;

	FavoritePlaceObserver(final MainActivity activity) {
		this.activity = activity;
	}

	public void handleFavoriteChange(final FavoritePlace fav, final State state) {
		this.activity.updateTooltipVisibility();
	}

	@Override
	public void onNotify(final Object data, final State state) {
		// A non-null object that is not a FavoritePlace throws ClassCastException here; a null
		// passes through.
		handleFavoriteChange((FavoritePlace) data, state);
	}
}
