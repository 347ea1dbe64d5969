/*
 * The callback acts only on the positive button: it looks up the navigation screen on the activity
 * stack, then stops navigation, resets its state and finishes that screen, in that order.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.commonui.AlertDialogCallback;

/** Yes on "stop navigation": the running navigation stops and its screen closes. */
class StopNavigationClickListener implements AlertDialogCallback {
    private final Activity activity;

    StopNavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onRespond(int responseId) {
        if (responseId != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // When no navigation screen is on the stack, the answer is ignored.
        NavigationMainActivity navigation = (NavigationMainActivity) ActivityStack.findActivity(NavigationMainActivity.class);
        if (navigation != null) {
            navigation.stopNavigation();
            navigation.resetNavigationState(false);
            navigation.finish();
        }
    }
}
