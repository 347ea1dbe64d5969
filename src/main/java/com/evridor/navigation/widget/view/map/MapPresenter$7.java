package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.internal.MapSettings;
import com.evridor.navigation.widget.internal.NavuiContext;

class MapPresenter$7 implements Runnable {
    final  MapPresenter presenter;
    final  NavuiContext context;
    
    MapPresenter$7 (final MapPresenter map, final NavuiContext context) {
        presenter = map;
        this.context = context;
    }
    
    /**
     * Reads the compass setting when the task runs, not when it was created, then marks the
     * compass as pending.
     */
    @Override
    public void run() {
        final MapSettings mapSettings = context.getMapSettings();
        presenter.updateCompass(mapSettings.isCompassEnable());
        presenter.compassPending = true;
    }
}
