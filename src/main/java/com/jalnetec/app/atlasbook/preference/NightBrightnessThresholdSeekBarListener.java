package com.jalnetec.app.atlasbook.preference;

import android.widget.SeekBar;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/** Shows the night brightness threshold bar's value beside it while it moves; the button saves it. */
class NightBrightnessThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final BrightnessControlActivity activity;

    NightBrightnessThresholdSeekBarListener(BrightnessControlActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((TextView) activity.findViewById(R.id.night_brightness_thresh_hold_value)).setText(String.valueOf(progress));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
