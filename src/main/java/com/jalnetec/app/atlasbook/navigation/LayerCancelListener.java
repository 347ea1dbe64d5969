package com.jalnetec.app.atlasbook.navigation;

import android.content.DialogInterface;

/** The layers dialog left without OK: the map shows the layers it showed before. */
class LayerCancelListener implements DialogInterface.OnCancelListener {

    private final UncertainGPSMapView view;

    LayerCancelListener(UncertainGPSMapView view) {
        this.view = view;
    }

    public void onCancel(DialogInterface dialog) {
        view.refreshSatelliteMap();
        view.updateTrafficLayer();
    }
}
