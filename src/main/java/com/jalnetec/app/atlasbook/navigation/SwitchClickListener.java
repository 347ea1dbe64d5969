package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/**
 * A tap on the 3D switch button slides the 3D view to its other state: from the route (1) to the
 * trip (2) and back.
 */
class SwitchClickListener implements View.OnClickListener {
    private final NavGLSwitchButton button;

    SwitchClickListener(NavGLSwitchButton button) {
        this.button = button;
    }

    public void onClick(View v) {
        if (button.navLayer != null) {
            button.navLayer.beginSlide(button.navLayer.getViewState() == 1 ? (short) 2 : (short) 1);
        }
    }
}
