/*
 * Redraws the favorites list whenever the distance unit changes, so each row's formatted distance
 * is rebuilt in the new unit.
 */
package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.LTKContext;

class DistanceUnitListener implements LTKContext.OnDistanceUnitChangeListener {

	DistanceUnitListener(FavoritesView favoritesviewref) {
		favoritesView = favoritesviewref;
	}

	public void onDistanceUnitChanged() {
		favoritesView.notifyAdapterChanged();
	}

	final FavoritesView favoritesView;
}
