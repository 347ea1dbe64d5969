package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.model.Pin;
import com.evridor.navigation.widget.map.NavPin;

/**
 * Adapts a map pin to the navigation widget's pin: remove and selection go straight to the pin.
 */
class NavPinWrapper implements NavPin {
    private final Pin pin;

    NavPinWrapper(Pin pin) {
        this.pin = pin;
    }

    @Override
    public void remove() {
        if (this.pin != null) {
            this.pin.remove();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.pin != null) {
            this.pin.setSelected(selected);
        }
    }
}
