/*
 * Replays the announcement through the test screen's playTestVoice, the same call the No button
 * makes after it switches audio type.
 */
package com.jalnetec.app.atlasbook.bt;

import android.view.View;

/**
 * Plays the test announcement again.
 */
class PlayAgainClickListener implements View.OnClickListener {

    private final TestBTConnectionActivity activity;

    PlayAgainClickListener(TestBTConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playTestVoice();
    }
}
