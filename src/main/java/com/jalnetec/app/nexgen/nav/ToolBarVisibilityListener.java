/*
 * Passes each visibility state change of the Doppler toolbar, unchanged, to the navigator so it
 * can update the mini map margins.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.internal.nbui.DopplerToolBar;

class ToolBarVisibilityListener implements DopplerToolBar.VisiblityStateListener {
    final NavigationWrapper navigator;

    ToolBarVisibilityListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    public void onVisiblityStateChanged(int state) {
        this.navigator.updateMiniMapMargins(state);
    }
}
