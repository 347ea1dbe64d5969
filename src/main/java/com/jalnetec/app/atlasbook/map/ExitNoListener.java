/*
 * Only dismisses the exit question's dialog on No, so the app-state exit flag and the open screens
 * stay untouched, unlike on Yes.
 */
package com.jalnetec.app.atlasbook.map;

import android.content.DialogInterface;

/** No keeps the map open. */
class ExitNoListener implements DialogInterface.OnClickListener {
    private final TileMapFeatureActivity activity;

    ExitNoListener(TileMapFeatureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
