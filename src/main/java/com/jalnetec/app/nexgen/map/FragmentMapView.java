/*
 * Wraps the map view so that, while the map manager reports map touch locked, move events are
 * swallowed and every other action reaches the map; the map is initialized with the given options
 * and context right after construction.
 */
package com.jalnetec.app.nexgen.map;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.common.LTKContext;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapView;
import com.jalnetec.app.nexgen.search.AppNavigator;

/**
 * Map view that swallows move events while the map manager has map touch locked.
 */
class FragmentMapView extends MapView {

	private final MapFragment mapFragment;

	public FragmentMapView(MapFragment mapFragment, Context context,
			MapOptions mapOptions, LTKContext ltkContext) {

		super(context);
		this.mapFragment = mapFragment;

		initialize(mapOptions, ltkContext);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if (AppNavigator.getInstance().getMapManager().isMapTouchLocked() == true) {
				// Returning true marks the move as handled, so the map does not pan.
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

}
