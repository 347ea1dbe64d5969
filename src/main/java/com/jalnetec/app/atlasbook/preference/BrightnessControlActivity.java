/*
 * Brightness settings screen with four seek bars whose starting positions come from AppSettings.
 * Only the night brightness bar stays visible; the night mode switch, day brightness and night
 * threshold bars and their value labels are hidden. Pressing the button writes all four bar
 * positions back to AppSettings and then asks the shared brightness controller to refresh. Nothing
 * is stored until that click.
 */
package com.jalnetec.app.atlasbook.preference;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.vznavigator.Tablet.R;

public class BrightnessControlActivity extends BaseActivity implements View.OnClickListener {
    private SeekBar nightModeSeekBar = null;
    private SeekBar nightBrightnessSeekBar = null;
    private SeekBar dayBrightnessSeekBar = null;
    private SeekBar nightThresholdSeekBar = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brightness_control);
        nightModeSeekBar = (SeekBar)findViewById(R.id.night_mode_switch_seekbar);
        // Each listener is attached before setProgress, so it may be told about the loaded value
        // as the bar moves from its default position.
        nightModeSeekBar.setOnSeekBarChangeListener(new NightModeSwitchSeekBarListener(this));
        nightModeSeekBar.setProgress(AppSettings.getInstance(this).getNightModeSwitch());
        nightModeSeekBar.setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.night_mode_switch_value)).setVisibility(View.INVISIBLE);

        nightBrightnessSeekBar = (SeekBar)findViewById(R.id.night_brightness_seekbar);
        nightBrightnessSeekBar.setOnSeekBarChangeListener(new NightBrightnessSeekBarListener(this));
        nightBrightnessSeekBar.setProgress(AppSettings.getInstance(this).getNightBrightness());

        dayBrightnessSeekBar = (SeekBar)findViewById(R.id.day_brightness_seekbar);
        dayBrightnessSeekBar.setOnSeekBarChangeListener(new DayBrightnessSeekBarListener(this));
        dayBrightnessSeekBar.setProgress(AppSettings.getInstance(this).getDayBrightness());
        dayBrightnessSeekBar.setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.day_brightness_value)).setVisibility(View.INVISIBLE);

        nightThresholdSeekBar = (SeekBar)findViewById(R.id.night_brightness_thresh_hold_seekbar);
        nightThresholdSeekBar.setOnSeekBarChangeListener(new NightBrightnessThresholdSeekBarListener(this));
        nightThresholdSeekBar.setProgress(AppSettings.getInstance(this).getNightBrightnessThreshold());
        nightThresholdSeekBar.setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.night_brightness_thresh_hold_value)).setVisibility(View.INVISIBLE);
        ((Button)findViewById(R.id.btn)).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Hidden bars are saved as well; unless their listeners move them, they write back the
        // values loaded in onCreate.
        AppSettings.getInstance(this).setNightModeSwitch(nightModeSeekBar.getProgress());
        AppSettings.getInstance(this).setNightBrightness(nightBrightnessSeekBar.getProgress());
        AppSettings.getInstance(this).setDayBrightness(dayBrightnessSeekBar.getProgress());
        AppSettings.getInstance(this).setNightBrightnessThreshold(nightThresholdSeekBar.getProgress());
        // Refresh runs after all four setters, so the controller sees the complete new set of
        // values.
        AppContext.getInstance().getBrightnessController().refreshBrightness();
    }
}
