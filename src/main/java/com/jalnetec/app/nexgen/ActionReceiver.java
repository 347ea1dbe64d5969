/*
 * Broadcast receiver that records the latest non-null intent action and, for screen-on or
 * user-present broadcasts, tells the navigation controller of the AppNavigator singleton that the
 * screen came on.
 */
package com.jalnetec.app.nexgen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.nexgen.search.AppNavigator;

class ActionReceiver extends BroadcastReceiver {

	ActionReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	private String lastAction = null;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Intents with no action are ignored and leave lastAction as it was.
		if (intent != null && intent.getAction() != null) {
			this.lastAction = intent.getAction();

			if (Intent.ACTION_SCREEN_ON.equals(this.lastAction)
					|| Intent.ACTION_USER_PRESENT.equals(this.lastAction)) {
				AppNavigator.getInstance().getNavigationController().onScreenOn();
			}
		}
	}

	final MainActivity activity;
}
