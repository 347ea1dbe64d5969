package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** OK on "posted to Facebook": the status screen closes. */
class PostedOkListener implements DialogInterface.OnClickListener {
    private final FacebookUpdateActivity screen;

    PostedOkListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }
}
