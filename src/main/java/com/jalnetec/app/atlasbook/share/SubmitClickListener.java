package com.jalnetec.app.atlasbook.share;

import android.view.View;

import com.jalnetec.app.util.facebook.FacebookSession;
import com.vznavigator.Tablet.R;

/** Submit on the activation screen: the key typed logs the app into Facebook; none typed is refused. */
class SubmitClickListener implements View.OnClickListener {
    private final FacebookActivateActivity screen;

    SubmitClickListener(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String key = screen.activationCodeField.getText().toString().trim();
        if (key.length() == 0) {
            screen.handler.obtainMessage(1, screen.getString(R.string.IDS_GET_KEY)).sendToTarget();
            return;
        }
        FacebookSession.forApp("YOUR_FACEBOOK_APP_ID").activate(key);
        screen.handler.sendEmptyMessage(0);
    }
}
