/*
 * Takes an incoming navigation intent and rebroadcasts it on the app2app action, then finishes
 * without showing anything. The internal build and the public build use different action strings.
 * A "google.navigation" or "http" scheme sends only the intent's data string, under "context". Any
 * other intent has all its extras copied across, minus "one_touch".
 */
package com.jalnetec.app.atlasbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class BlankNavActivity extends Activity {

	private void forwardToApp2App() {
		String app2AppIntentAction = AtlasConfig.isInternalBuild() ? "com.nim.internal.app2app"
				: "com.nim.VZNavigator.app2app";
		Intent app2appIntent = new Intent(app2AppIntentAction);
		app2appIntent.putExtras(getIntent());
		app2appIntent.removeExtra("one_touch");
		sendBroadcast(app2appIntent);
		finish();
	}

	private void forwardWithContext(String context) {
		String app2AppIntentAction = AtlasConfig.isInternalBuild() ? "com.nim.internal.app2app"
				: "com.nim.VZNavigator.app2app";
		Intent app2appIntent = new Intent(app2AppIntentAction);
		app2appIntent.putExtra("context", context);
		sendBroadcast(app2appIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The null checks are needed because intents with no data URI have no scheme.
		if (getIntent().getScheme() != null
				&& getIntent().getScheme().startsWith("google.navigation")) {
			forwardWithContext(getIntent().getDataString());
		} else if(getIntent().getScheme() != null
				&& getIntent().getScheme().startsWith("http")){
			forwardWithContext(getIntent().getDataString());
		} else {
			forwardToApp2App();
		}
	}
}
