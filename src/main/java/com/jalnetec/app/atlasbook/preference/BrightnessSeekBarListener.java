package com.jalnetec.app.atlasbook.preference;

import android.view.WindowManager;
import android.widget.SeekBar;

/**
 * Moves the night mode brightness: the value, its label and the window's brightness follow the
 * bar, kept within the device's brightness range, so the user sees the level before saving it.
 */
class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final NightModeBrightnessPerference preference;

    BrightnessSeekBarListener(NightModeBrightnessPerference preference) {
        this.preference = preference;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preference.brightness = Math.max(preference.minBrightness, Math.min(preference.maxBrightness, progress));
        preference.valueView.setText(preference.getBrightnessText());
        WindowManager.LayoutParams params = preference.window.getAttributes();
        params.screenBrightness = preference.brightness / 100f;
        preference.window.setAttributes(params);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
