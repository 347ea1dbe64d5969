/*
 * Starts navigation to a swiped recent place. It tags a fresh InvocationContext and adds the last
 * known location when one is available. It attaches the context to the card, navigates with a null
 * second argument, and finishes the activity.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentsViewEventListener;

class RecentsSwipeListener implements OnRecentsViewEventListener {
	final RecentsActivity activity;

	RecentsSwipeListener(final RecentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeTogo(final Card card) {

		final InvocationContext invocationContext = new InvocationContext();
		// Unlike the favorites swipe, source, method and screen are fixed values here and are not
		// taken from the card.
		invocationContext.setInputSource("recents");
		invocationContext.setInvocationMethod("list-item-swipe");
		invocationContext.setScreenId("recents-list");
		Location lastLocation = AppNavigator.getInstance().getNavigationController().getLocationProvider()
				.requestLastLocation();
		if (lastLocation != null) {
			invocationContext.setPoint(new Coordinates(lastLocation.getLatitude(), lastLocation.getLongitude()));
		}
		card.setInvocationContext(invocationContext);
		AppNavigator.getInstance().getNavigationController().navigateTo(card, null);
		activity.finish();
	}
}
