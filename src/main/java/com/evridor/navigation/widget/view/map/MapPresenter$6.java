package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class MapPresenter$6 implements MapPresenter.CameraAnimaionDoneCallback {
    final  MapPresenter presenter;
    
    MapPresenter$6 (final MapPresenter map) {
        presenter = map;
    }
    
    @Override
    public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
        // cameraSynced is cleared before updateCamera runs. The camera lock is then reapplied from
        // mapSettings after the camera has been updated.
        if (presenter.isActived()) {
            presenter.cameraSynced = false;
            presenter.updateCamera(true, 0, null);
            presenter.uiContext.getMapInterface().lockCameraPosition(presenter.mapSettings.isMapLocked());
        }
    }
}
