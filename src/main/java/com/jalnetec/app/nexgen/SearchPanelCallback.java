/*
 * EULA callback that, on completion, refreshes the navigation controller held by the AppNavigator
 * singleton.
 */
package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.eula.EulaCallback;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchPanelCallback implements EulaCallback {
	SearchPanelCallback(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onComplete() {
		// Runs on each completion call, with no check of activity state.
		AppNavigator.getInstance().getNavigationController().refresh();
	}
}
