/*
 * Opens the address picker for the favorite being edited: on click it stores the edit view's
 * current card in the shared navigation controller as both the editing and the original card,
 * starts AddFavoriteActivity and marks favorites as changed.
 */
package com.jalnetec.app.nexgen.fav;

import android.content.Intent;
import android.view.View;

import com.jalnetec.app.nexgen.search.AddFavoriteActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;

class AddFavoriteListener implements View.OnClickListener {
	final EditFavoriteActivity activity;
	AddFavoriteListener(EditFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// EditFavoriteActivity.onRestart reads this editing card back when the picker screen
		// returns.
		AppNavigator.getInstance().getNavigationController().setEditingCard(activity.editView.getControl().getCard());
		AppNavigator.getInstance().getNavigationController().setOriginalCard(activity.editView.getControl().getCard());

		Intent toFavorite = new Intent(activity, AddFavoriteActivity.class);
		activity.startActivity(toFavorite);
		AppNavigator.getInstance().getNavigationController().setFavoritesChanged(true);
	}

}
