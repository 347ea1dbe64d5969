/*
 * Hosts a PlaceSelectorView built in code and initialized with the app-wide LTK context and
 * location provider.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;
import android.os.Bundle;

import com.evridor.search.ui.widget.place.PlaceSelectorView;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;

public class ResultListActivity extends Activity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // When the location and phone permission check fails, onCreate returns after
        // super.onCreate without setting any content.
        if (!new PermissionChecker(this).hasLocationPhonePermissions()) return;
		final PlaceSelectorView view = new PlaceSelectorView(getApplicationContext());
		view.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
		setContentView(view);
	}

}
