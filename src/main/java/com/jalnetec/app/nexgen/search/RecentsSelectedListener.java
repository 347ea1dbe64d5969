/*
 * Opens details for a tapped recent place as a one-card array at index 0. It marks
 * backFromDetails, saves the current query text for a later RecentsActivity, then finishes the
 * activity.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentSelectedListener;

class RecentsSelectedListener implements OnRecentSelectedListener {
	final RecentsActivity activity;

	RecentsSelectedListener(final RecentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecentSelected(final Card card) {
		RecentsActivity.backFromDetails = true;
		AppNavigator.getInstance().getNavigationController().showPlaceDetails(new Card[] { card }, 0);
		// queryText is null when search was never opened, and lastQuery then keeps its previous
		// value.
		if (activity.queryText != null) {
			RecentsActivity.setLastQuery(activity.queryText.getText().toString());
		}
		activity.finish();
	}
}
