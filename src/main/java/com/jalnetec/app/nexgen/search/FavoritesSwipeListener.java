/*
 * Starts navigation when a favorites entry is swiped. It builds an InvocationContext holding the
 * card's input source, the "favorites-list" screen and the last known location if there is one. It
 * attaches that context to the card, asks the navigation controller to navigate, then closes the
 * favorites activity.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.FavoritesView.OnFavoritesViewEventListener;

class FavoritesSwipeListener implements OnFavoritesViewEventListener {
	final FavoritesActivity activity;

	FavoritesSwipeListener(final FavoritesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeTogo(final Card card) {

		final InvocationContext invocationContext = new InvocationContext();
		invocationContext.setInputSource(card.getInputSource());
		boolean defaultFavorite = false;
		// A card whose place equals one of the default favorite places is tagged "automatic"; any
		// other card is tagged "list-item-swipe".
		for (FavoritePlace favoritePlace : AppNavigator.getInstance().getNavigationController().getDefaultFavoritePlaces()) {
			if (card.getPlace().equals(favoritePlace)) {
				defaultFavorite = true;
				break;
			}
		}
		if (defaultFavorite) {
			invocationContext.setInvocationMethod("automatic");
		} else {
			invocationContext.setInvocationMethod("list-item-swipe");
		}
		invocationContext.setScreenId("favorites-list");
		Location lastLocation = AppNavigator.getInstance().getNavigationController().getLocationProvider()
				.requestLastLocation();
		// With no last known location the point is simply left unset.
		if (lastLocation != null) {
			invocationContext.setPoint(new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
		card.setInvocationContext(invocationContext);
		AppNavigator.getInstance().getNavigationController().navigateTo(card, null);
		activity.finish();
	}
}
