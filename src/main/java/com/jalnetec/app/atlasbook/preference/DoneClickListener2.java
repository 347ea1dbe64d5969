package com.jalnetec.app.atlasbook.preference;

import android.view.View;

/** Done on a 3D city screen closes it; the choice was saved as it was made. */
class DoneClickListener2 implements View.OnClickListener {
    private final BaseCityActivity activity;

    DoneClickListener2(BaseCityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
