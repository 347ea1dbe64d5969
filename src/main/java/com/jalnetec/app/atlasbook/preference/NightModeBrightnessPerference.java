/*
 * A dialog preference for the night-mode brightness percentage. The constructors read the saved
 * value and the allowed range. onBindDialogView puts the value on the seek bar and label, and
 * hands this preference to the seek bar and 'Use System' listeners. onClick either saves the value
 * or rolls it back. originalBrightness is the baseline that any button other than positive
 * restores, and it moves only when a value is saved.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.vznavigator.Tablet.R;

public class NightModeBrightnessPerference extends DialogPreference {
    int brightness;
    int maxBrightness;
    int minBrightness;
    TextView valueView;
    Window window;
    private SeekBar seekBar;
    private int originalBrightness;

    public NightModeBrightnessPerference(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        loadSettings(context);
    }

    public NightModeBrightnessPerference(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSettings(context);
    }

    /**
     * Runs from both constructors. The cast means the context given to this preference must be an
     * Activity, or construction ends with a ClassCastException.
     */
    private void loadSettings(Context context) {
        brightness = AppSettings.getInstance(context).getNightModeBrightness();
        // Starts equal to the saved value and is what onClick restores when the dialog is not
        // confirmed.
        originalBrightness = brightness;
        window = ((Activity) context).getWindow();
        minBrightness = AppContext.getInstance(context).getBrightnessRange().getMin();
        maxBrightness = AppContext.getInstance(context).getBrightnessRange().getMax();
    }

    /**
     * For example, a brightness of 40 gives "40%".
     */
    final String getBrightnessText() {
        return brightness + "%";
    }

    void dismissDialog() {
        Dialog sDlg = getDialog();
        if (sDlg != null) {
            sDlg.dismiss();
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindView(view);
        seekBar = (SeekBar) view.findViewById(R.id.night_mode_brightness_seekbar);
        valueView = (TextView) view.findViewById(R.id.night_mode_brightness_value);
        seekBar.setProgress(brightness);
        valueView.setText(getBrightnessText());
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        Context sContext = getContext();
        // setup 'Use System' button
        Button button = (Button) view.findViewById(R.id.night_mode_brightness_system_button);
        button.setOnClickListener(new SystemBrightnessButtonListener(this, sContext));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // Example: saved 50, seek bar moved to 80. Positive stores 80 and makes it the new
        // baseline, while any other button resets brightness, the seek bar and the label to 50 and
        // "50%". The else branch uses seekBar and valueView, which onBindDialogView sets.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppSettings.getInstance(getContext()).setNightModeBrightness(brightness);
            originalBrightness = brightness;
        } else {
            brightness = originalBrightness;
            seekBar.setProgress(brightness);
            valueView.setText(getBrightnessText());
        }
    }

}
