package com.evridor.navigation.widget.view.map;

/**
 * Task posted to run orientation handling later; it always passes true.
 */
class MapPresenter$10 implements Runnable {
    final  MapPresenter presenter;
    
    MapPresenter$10 (final MapPresenter map) {
        presenter = map;
    }
    
    @Override
    public void run() {
        presenter.handleOrientationChange(true);
    }
}
