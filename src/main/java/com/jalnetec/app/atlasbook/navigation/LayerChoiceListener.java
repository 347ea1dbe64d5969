package com.jalnetec.app.atlasbook.navigation;

import android.content.DialogInterface;

/** A layer ticked or unticked in the layers dialog: kept in the choice that OK applies. */
class LayerChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final UncertainGPSMapView view;

    private final boolean[] chosen;

    LayerChoiceListener(UncertainGPSMapView view, boolean[] chosen) {
        this.view = view;
        this.chosen = chosen;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        chosen[which] = isChecked;
    }
}
