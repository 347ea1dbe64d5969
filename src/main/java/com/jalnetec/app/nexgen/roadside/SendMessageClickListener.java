package com.jalnetec.app.nexgen.roadside;

import android.view.View;

/**
 * The send button starts a roadside request with a new waiting dialog.
 */
class SendMessageClickListener implements View.OnClickListener {

    final RoadsideAssistanceActivity activity;

    SendMessageClickListener(RoadsideAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRoadsideRequest(true);
    }
}
