/*
 * Answers the player's callback by switching the test screen's prompt to the question, whichever
 * audio finished.
 */
package com.jalnetec.app.atlasbook.bt;

import android.widget.TextView;

import com.jalnetec.pal.android.audio.MediaPlayerImpl;
import com.vznavigator.Tablet.R;

/**
 * When the test announcement has played, asks whether it was heard in the headset.
 */
class TestAudioPlayedListener implements MediaPlayerImpl.OnAudioPlayedListener {

    private final TestBTConnectionActivity activity;

    TestAudioPlayedListener(TestBTConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioPlayed(Object audio) {
        // runOnUiThread changes the view on the UI thread, whatever thread the player calls back
        // on, and runs at once if it is already there.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ((TextView) activity.findViewById(R.id.text_attempting)).setText(R.string.IDS_DID_YOU_HEAR);
            }
        });
    }
}
