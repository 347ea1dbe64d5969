/*
 * Positive-button listener for AppNavigator's request-error dialog; its onClick performs no action
 * of its own.
 */
package com.jalnetec.app.nexgen.search;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
	final AppNavigator navigator;

	DialogOkClickListener(final AppNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
