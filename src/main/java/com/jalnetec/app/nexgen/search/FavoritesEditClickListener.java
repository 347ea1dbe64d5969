/*
 * Handles the edit menu item of a favorites list entry by passing the card to saveFavorite on the
 * navigation controller, which it reaches through the AppNavigator singleton.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.FavoritesView.OnEditMenuItemClickListener;

class FavoritesEditClickListener implements OnEditMenuItemClickListener {
	final FavoritesActivity activity;

	FavoritesEditClickListener(final FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEditMenuItemClick(final Card card) {
		AppNavigator.getInstance().getNavigationController().saveFavorite(card);
	}
}
