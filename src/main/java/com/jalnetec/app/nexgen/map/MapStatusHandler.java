/*
 * Handles map creation by handing the controller and avatar scale to the shared map manager, then
 * marking the fragment ready, turning off toasts and recentring the reference point.
 */
package com.jalnetec.app.nexgen.map;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapStatusListener;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

class MapStatusHandler implements MapStatusListener {

	final MapFragment mapFragment;

	MapStatusHandler(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onMapReady() {
	}

	@Override
	public void onMapCreated(MapController mapController) {
		// Skipped while mapReady is already true; destroyMap clears the flag, so the manager is
		// initialized again after a destroy.
		if (!mapFragment.mapReady) {
			float avatarScale = Float.parseFloat(mapFragment.getActivity().getResources().getString(R.dimen.map_avater_scale));
			AppNavigator.getInstance().getMapManager().initializeMap(mapController, avatarScale);
		}

		mapFragment.mapReady = true;

		mapController.enableToast(false);

		mapFragment.updateReferenceCenter();
	}
}
