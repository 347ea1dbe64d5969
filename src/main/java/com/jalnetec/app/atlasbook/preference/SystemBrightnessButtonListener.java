package com.jalnetec.app.atlasbook.preference;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jalnetec.app.atlasbook.core.AppSettings;

/**
 * 'Use System': night mode takes the system brightness again; the saved level is cleared, the
 * window follows the system and the dialog closes.
 */
class SystemBrightnessButtonListener implements View.OnClickListener {
    private final NightModeBrightnessPerference preference;
    private final Context context;

    SystemBrightnessButtonListener(NightModeBrightnessPerference preference, Context context) {
        this.preference = preference;
        this.context = context;
    }

    public void onClick(View v) {
        AppSettings.getInstance(context).setNightModeBrightness(-1);
        WindowManager.LayoutParams params = preference.window.getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        preference.window.setAttributes(params);
        preference.dismissDialog();
    }
}
