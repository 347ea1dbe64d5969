/*
 * Saves the edit when the save button is pressed: it copies the search filter and location of the
 * controller's editing card onto the place of the original card, then ends the screen with an OK
 * result. The original card is updated only when its place is a FavoritePlace, and once an
 * original card was present its slot is cleared either way.
 */
package com.jalnetec.app.nexgen.fav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SaveFavoriteListener implements View.OnClickListener {
	final EditFavoriteActivity activity;
	SaveFavoriteListener(EditFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Card origCard = AppNavigator.getInstance().getNavigationController().getOriginalCard();
		
		if(origCard != null) {
			Card newCard = AppNavigator.getInstance().getNavigationController().getEditingCard();
			
			if (origCard.getPlace() instanceof FavoritePlace) {
				FavoritePlace origFav = (FavoritePlace) origCard.getPlace();
				// The original place object is changed in place, so every holder of that
				// FavoritePlace reference sees the new values.
				origFav.setSearchFilter(newCard.getPlace().getSearchFilter());
				origFav.setLocation(newCard.getLocation());
			}
			
			AppNavigator.getInstance().getNavigationController().setOriginalCard(null);
		}
		
		AppNavigator.getInstance().getNavigationController().setFavoritesChanged(true);

		Intent intent = activity.getIntent();
		// The result reuses the activity's own launch intent with IS_FINISH_EXTRA set to true, and
		// it is set before onBackPressed so it is in place when the screen closes.
		intent.putExtra(EditFavoriteActivity.IS_FINISH_EXTRA, true);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.onBackPressed();
	}

}
