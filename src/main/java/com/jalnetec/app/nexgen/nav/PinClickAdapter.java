/*
 * Passes pin clicks from the controller to a navigation pin listener, wrapping each clicked
 * controller pin in a new NavPinWrapper on every click; NavigationMapImpl creates one whenever a
 * non-null listener is set.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.map.NavPin;

class PinClickAdapter implements MapController.OnPinClickListener {

    final NavigationMapImpl navMap;

    final NavPin.OnNavPinClickListener listener;

    PinClickAdapter(NavigationMapImpl navMap, NavPin.OnNavPinClickListener listener) {
        this.navMap = navMap;
        this.listener = listener;
    }

    public void onPinClick(Pin pin) {
        listener.onPinClick(new NavPinWrapper(pin));
    }
}
