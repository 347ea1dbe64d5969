package com.jalnetec.app.atlasbook.map;

import android.content.DialogInterface;

/** Back on the exit question keeps the map open. */
class ExitCancelListener implements DialogInterface.OnCancelListener {
    private final TileMapFeatureActivity activity;

    ExitCancelListener(TileMapFeatureActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
