/*
 * Undo button handler. It reinserts the pending card's place at the position it had when removed;
 * a position of 4, for example, puts it back as the fifth entry. It then clears the pending
 * removal and dismisses the popup even when there was nothing to restore.
 */
package com.evridor.search.ui.widget.favorite2;

import android.view.View;

import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;

class UndoClickListener implements android.view.View.OnClickListener {

	UndoClickListener(FavoritesView favoritesviewref) {
		favoritesView = favoritesviewref;
	}

	public void onClick(View v) {
		if (favoritesView.pendingRemoval != null
				&& favoritesView.pendingRemoval.first != null) {
			favoritesView.favoriteList.insertAt(((Integer) favoritesView.pendingRemoval.second)
					.intValue(), PlaceUtil
					.getFavoritePlace(((Card) favoritesView.pendingRemoval.first)
							.getPlace()));
		}
		favoritesView.pendingRemoval = null;
		favoritesView.undoPopup.dismiss();
	}

	final FavoritesView favoritesView;
}
