package com.jalnetec.app.atlasbook.navigation;

import android.content.DialogInterface;

/** OK in the layers dialog: the chosen satellite (0) and traffic (1) layers are shown. */
class LayerConfirmListener implements DialogInterface.OnClickListener {

    private final UncertainGPSMapView view;

    private final boolean[] chosen;

    LayerConfirmListener(UncertainGPSMapView view, boolean[] chosen) {
        this.view = view;
        this.chosen = chosen;
    }

    public void onClick(DialogInterface dialog, int which) {
        System.arraycopy(chosen, 0, view.layerStates, 0, view.layerStates.length);
        view.refreshSatelliteMap();
        view.updateTrafficLayer();
    }
}
