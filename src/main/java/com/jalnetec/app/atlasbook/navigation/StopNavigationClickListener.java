package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.ActivityStack;

/** Yes on "stop navigation": the running navigation stops and its screen closes. */
class StopNavigationClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    StopNavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        NavigationMainActivity navigation = (NavigationMainActivity) ActivityStack.findActivity(NavigationMainActivity.class);
        if (navigation != null) {
            navigation.stopNavigation();
            navigation.resetNavigationState(false);
            navigation.finish();
        }
    }
}
