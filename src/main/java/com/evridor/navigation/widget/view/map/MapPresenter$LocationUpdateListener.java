package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider$LocationListener;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.internal.NavuiContext;

class MapPresenter$LocationUpdateListener implements LocationProvider$LocationListener {
	final  MapPresenter presenter;
	private final NavuiContext context;
	
	public MapPresenter$LocationUpdateListener(MapPresenter presenter, NavuiContext context) {
	    this.presenter = presenter;
	    this.context = context;
	}
	
	/**
	 * Location errors are ignored; the avatar stays where it was.
	 */
	@Override
	public void onLocationError(final int errorCode) {
	}
	
	@Override
	public void onLocationUpdated(final Location lastLocation) {
	    if (lastLocation != null && this.context != null) {
	        final NavigationMap mapInterface = this.context.getMapInterface();
	        // The avatar follows only precise fixes, and only when settings do not use the
	        // navigation fixed GPS. Otherwise the update is dropped.
	        if (mapInterface != null && presenter.mapSettings != null && !presenter.mapSettings.isUsingNavFixedGps() && this.context.isPreciseLocation()) {
	            mapInterface.setAvatarLocation(lastLocation);
	        }
	    }
	}
}
