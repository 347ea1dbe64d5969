package com.jalnetec.app.nexgen.preference;

import android.view.View;
import android.widget.ToggleButton;

import com.vznavigator.Tablet.R;

/**
 * A tap on the highway-sign picture flips the switch beside it; the switch's listener saves it.
 */
class HighwayImageClickListener implements View.OnClickListener {
    final HighwaySignActivity activity;

    HighwayImageClickListener(HighwaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((ToggleButton) activity.findViewById(R.id.highway_switch)).toggle();
    }
}
