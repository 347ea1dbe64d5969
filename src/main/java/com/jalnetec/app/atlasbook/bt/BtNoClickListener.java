package com.jalnetec.app.atlasbook.bt;

import android.view.View;

import com.jalnetec.pal.android.audio.BTManager;
import com.vznavigator.Tablet.R;

/**
 * The announcement wasn't heard: the other audio type is tried; when neither is heard, navigation stays
 * on the phone's speakers.
 */
class BtNoClickListener implements View.OnClickListener {

    private final TestBTConnectionActivity activity;

    BtNoClickListener(TestBTConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.btTypeOther != BTManager.TYPE_UNKNOWN) {
            activity.btType = activity.btTypeOther;
            activity.btTypeOther = BTManager.TYPE_UNKNOWN;
            activity.initViews();
            activity.playTestVoice();
        } else {
            BTManager.getInstance(activity.getApplicationContext()).saveType(BTManager.TYPE_SPEAKER);
            activity.showMessage(R.string.IDS_USING_PHONE_SPEAKERS);
        }
    }
}
