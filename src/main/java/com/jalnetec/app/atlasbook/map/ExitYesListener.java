package com.jalnetec.app.atlasbook.map;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppContext;

/** Yes: without a position the map can't be shown, so the app exits: every open screen closes. */
class ExitYesListener implements DialogInterface.OnClickListener {
    private final TileMapFeatureActivity activity;

    ExitYesListener(TileMapFeatureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppContext.getInstance(activity).getAppState().setMainExit(true);
        Object[] open = ActivityStack.activityHistory.toArray();
        for (int i = open.length - 1; i >= 0; i--) {
            ((Activity) open[i]).finish();
        }
        activity.finish();
    }
}
