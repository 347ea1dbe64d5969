package com.evridor.navigation.widget.view.map;

import com.evridor.common.data.Coordinates;
import com.evridor.navigation.widget.NavigationMap;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;

class MapPresenter$9 implements MapPresenter.CameraAnimaionDoneCallback {
    final  MapPresenter presenter;
    final  Coordinates coordinates;
    final  float rotation;
    final  NavigationMap map;
    
    MapPresenter$9 (final MapPresenter presenter2, final Coordinates coordinates, final float rotation, final NavigationMap map) {
        presenter = presenter2;
        this.coordinates = coordinates;
        this.rotation = rotation;
        this.map = map;
    }
    
    @Override
    public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
        float tilt;
        float zoomLevel;
        // Pedestrian routes get zoom 18 with tilt 90. Other routes get zoom 17.99 with tilt 40.91.
        if (presenter.uiContext.getRouteOptions().isPedestrian()) {
            zoomLevel = 18.0F;
            tilt = 90.0F;
        }
        else {
            zoomLevel = 17.99F;
            tilt = 40.91F;
        }
        // The lock state is applied before the new camera is set.
        map.lockCameraPosition(presenter.mapSettings.isMapLocked());
        // A new Coordinates is built from latitude and longitude, so the camera never holds the
        // captured object.
        map.setMapCamera(new MapCameraParameters(new Coordinates(coordinates.getLatitude(), coordinates.getLongitude()), zoomLevel, tilt, rotation), new NavAnimationParameters(0, 0, 600, 1));
        // lastCameraLocation is updated in place, and only if it already exists.
        if (presenter.lastCameraLocation != null) {
            presenter.lastCameraLocation.setLatitude(coordinates.getLatitude());
            presenter.lastCameraLocation.setLongitude(coordinates.getLongitude());
        }
    }
}
