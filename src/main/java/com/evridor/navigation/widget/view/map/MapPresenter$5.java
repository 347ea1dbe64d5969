package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class MapPresenter$5 implements MapPresenter.CameraAnimaionDoneCallback {
    final  MapPresenter presenter;
    
    MapPresenter$5 (final MapPresenter map) {
        presenter = map;
    }
    
    /**
     * Any completion clears zoomedToRoutes, whatever the animation ID or status.
     */
    @Override
    public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
        presenter.zoomedToRoutes = false;
    }
}
