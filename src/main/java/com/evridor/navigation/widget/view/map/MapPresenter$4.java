package com.evridor.navigation.widget.view.map;

import com.evridor.navigation.widget.map.NavPin;

class MapPresenter$4 implements NavPin.OnNavPinClickListener {
    final  MapPresenter presenter;
    
    MapPresenter$4 (final MapPresenter map) {
        presenter = map;
    }
    
    /**
     * Any pin tap hides the route bubble; the tapped pin itself is never inspected.
     */
    @Override
    public void onPinClick(final NavPin tapPin) {
        presenter.routeBubble.hide();
    }
}
