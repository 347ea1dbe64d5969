package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Back on "posted to Facebook": the status screen closes, as OK does. */
class PostedCancelListener implements DialogInterface.OnCancelListener {
    private final FacebookUpdateActivity screen;

    PostedCancelListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.finish();
    }
}
