/*
 * Reacts to changes in the persisted favorites list. A removal drops the place from the control's
 * super-favorite list. Adding or inserting the place held in pendingRemoval clears it, then falls
 * through like a failed removal and dismisses the undo popup. Every state, unknown ones included,
 * ends in a full list rebuild.
 */
package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.ui.model.Card;

class PlaceDataObserver implements DataSetObserver {

	PlaceDataObserver(FavoritesView favoritesViewref) {
		favoritesView = favoritesViewref;
	}

	void handleStateChange(FavoritePlace place, DataSetObserver.State state) {

		switch (state) {
		default:
			break;
		case REMOVED:
			favoritesView.control.getSuperFavoriteList().remove(place);
			break;

		case ADDED:
		case INSERTED:
			if (favoritesView.pendingRemoval != null
					&& ((Card) favoritesView.pendingRemoval.first).getPlace().equals(place)) {
				favoritesView.pendingRemoval = null;
			}
		case REMOVE_FAILED:
			if (favoritesView.undoPopup.isShowing()) {
				favoritesView.undoPopup.dismiss();
			}
			break;
		}
		favoritesView.refershList();
	}

	public void onNotify(Object data, DataSetObserver.State state) {
		handleStateChange((FavoritePlace) data, state);
	}

	final FavoritesView favoritesView;
}
