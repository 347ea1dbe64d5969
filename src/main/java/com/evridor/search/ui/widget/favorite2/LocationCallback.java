/*
 * Receives the one-shot location request made by FavoritesView.updateLocation. Errors are only
 * logged with their code, and a fix posts an AdapterRefreshTask to the main loop so the rows
 * redraw their distances there; the Location value itself is not read.
 */
package com.evridor.search.ui.widget.favorite2;

import android.util.Log;

import com.evridor.common.data.Location;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.common.LocationProvider;

class LocationCallback implements LocationProvider.LocationListener {

	LocationCallback(FavoritesView favoritesviewref) {
		favoritesView = favoritesviewref;
	}

	public void onLocationError(int errcode) {
		Log.i("FavoritesView", (new StringBuilder()).append(
				"[FavoritesView2][updateLocation]errorCode:").append(errcode)
				.toString());
	}

	public void onLocationUpdated(Location loc) {
		MainLoopPosting.getInstance().post(new AdapterRefreshTask(this));
	}

	final FavoritesView favoritesView;
}
