package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.NavigationMap;

class MapPresenter$2 implements MapPresenter.CameraAnimaionDoneCallback {
    final  MapPresenter presenter;
    
    MapPresenter$2 (final MapPresenter map) {
        presenter = map;
    }
    
    /**
     * Ignores the animation ID and status: any completion clears zoomedToRoutes, so the next
     * camera update can detect zooming again.
     */
    @Override
    public void onCameraAnimationDoneCallback(final int animationID, final NavigationMap.NavAnimationStatus navAnimationStatus) {
        presenter.zoomedToRoutes = false;
    }
}
