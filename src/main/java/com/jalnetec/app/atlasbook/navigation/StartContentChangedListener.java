package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new start chosen on the trip plan: the start button marks its slot as changed. */
class StartContentChangedListener implements ContentChangedListener {
    private final PlanTripActivity activity;

    StartContentChangedListener(PlanTripActivity activity) {
        this.activity = activity;
    }

    public void onContentChanged() {
        activity.startButton.setChangeFlag(true);
    }
}
