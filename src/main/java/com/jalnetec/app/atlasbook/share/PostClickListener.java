package com.jalnetec.app.atlasbook.share;

import android.view.View;

import com.jalnetec.app.util.facebook.FacebookSession;
import com.vznavigator.Tablet.R;

/**
 * Post on the status screen: without a Facebook login it offers to log in; otherwise the status goes
 * out with its place while the progress shows.
 */
class PostClickListener implements View.OnClickListener {
    private final FacebookUpdateActivity screen;

    PostClickListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (!FacebookSession.forApp("YOUR_FACEBOOK_APP_ID").isLoggedIn()) {
            screen.errorMessage = screen.getString(R.string.IDS_LOG_INTO_FACEBOOK);
            screen.showDialog(4);
            return;
        }
        screen.showDialog(0);
        screen.postToFacebook();
    }
}
