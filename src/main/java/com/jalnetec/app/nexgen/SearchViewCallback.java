/*
 * Fragment callback that, on completion, refreshes the navigation controller held by the
 * AppNavigator singleton.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.fragment.FragmentCallback;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchViewCallback implements FragmentCallback {
	SearchViewCallback(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onComplete() {
		// Runs on each completion call, with no check of activity state.
		AppNavigator.getInstance().getNavigationController().refresh();
	}
}
