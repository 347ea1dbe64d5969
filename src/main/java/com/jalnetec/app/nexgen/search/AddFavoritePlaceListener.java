/*
 * Handles a place picked on the add-favorite screen in one of three ways: it updates an existing
 * favorite, rejects a duplicate, or sets up a new favorite.
 */
package com.jalnetec.app.nexgen.search;

import android.os.Build;
import android.widget.Toast;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.AddFavoriteControl.OnPlaceSelectedListener;
import com.vznavigator.Tablet.R;

class AddFavoritePlaceListener implements OnPlaceSelectedListener {
	final AddFavoriteActivity activity;

	AddFavoritePlaceListener(final AddFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlaceSelected(final Card card) {
		// Editing an existing favorite: a copy keeps that favorite's other fields but takes the
		// picked card's search filter and location. The copy is saved and the screen closes.
		if (activity.card != null && activity.card.getPlace() instanceof FavoritePlace) {
			final FavoritePlace tempPlace = new FavoritePlace(activity.card.getPlace());
			tempPlace.setSearchFilter(card.getPlace().getSearchFilter());
			tempPlace.setLocation(card.getLocation());
			Card tempCard = new Card(tempPlace);
			AppNavigator.getInstance().getNavigationController().saveFavorite(tempCard);
			activity.finish();
		} else if (AppNavigator.getInstance().getNavigationController().favoriteExists(card)) {
			// A picked place that is already a favorite only shows a short toast and goes back,
			// without saving anything.
			final Toast alreadExistToast = Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.ltk_suk_already_exists), Toast.LENGTH_SHORT);
			alreadExistToast.show();
			activity.onBackPressed();
		} else {
			// A non-empty name on the activity's card overrides the picked card's name; a null or
			// empty one keeps the picked name.
			if (activity.card != null) {
				card.setName(activity.card.getName() == null || activity.card.getName().isEmpty() ? card.getName()
						: activity.card.getName());
			}
			// Above API level 19 the favorite is prepared and opened for editing; otherwise it is
			// saved at once and the screen closes.
			if (Build.VERSION.SDK_INT > 19) {
				AppNavigator.getInstance().getNavigationController().prepareFavorite(card);
				activity.openEditFavorite();
			} else {
				AppNavigator.getInstance().getNavigationController().saveFavorite(card);
				activity.finish();
			}

        }
	}
}
