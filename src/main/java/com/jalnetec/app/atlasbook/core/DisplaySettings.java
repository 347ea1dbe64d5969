/*
 * Applies the user's stored brightness to a screen's window and gives the navigation header's
 * margins in pixels. Brightness mode 1 hands control back to the system; any other mode takes the
 * day or night level, clamps it to getMin..getMax and scales it to the window's 0..1 range.
 */
package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screen settings of the older app, applied to each screen's window: the brightness the user
 * chose for day or night (0-100; mode 1 follows the system), the range the brightness slider
 * offers, and the navigation header's margins.
 */
public class DisplaySettings {

    private final AppContext app;
    /**
     * Chooses the night level in applyTo; false until setNight is called.
     */
    private boolean night;

    DisplaySettings(AppContext app) {
        this.app = app;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void applyTo(Window window) {
        AppSettings settings = AppSettings.getInstance(app.getContext());
        WindowManager.LayoutParams params = window.getAttributes();
        if (settings.getBrightnessMode() == 1) {
            // BRIGHTNESS_OVERRIDE_NONE drops the window's own value, so the system setting
            // applies.
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            int level = night ? settings.getNightBrightness() : settings.getDayBrightness();
            // Example: a stored night level of 5 is raised to 10 and becomes 0.10f, and 100
            // becomes 1.0f.
            params.screenBrightness = Math.max(getMin(), Math.min(getMax(), level)) / 100f;
        }
        window.setAttributes(params);
    }

    public void apply(Window window) {
        applyTo(window);
    }

    public void applyToWindow(Window window) {
        applyTo(window);
    }

    public void applyWindowSettings(Window window) {
        applyTo(window);
    }

    public void applyBrightness(Window window) {
        applyTo(window);
    }

    /** Applies the brightness to the screen shown now. */
    public void refreshBrightness() {
        // With no screen shown there is no window to change.
        if (app.getCurrentActivity() != null) {
            applyTo(app.getCurrentActivity().getWindow());
        }
    }

    public int getMin() {
        return 10;
    }

    public int getMax() {
        return 100;
    }

    private int dp(int value) {
        // Scales by screen density and rounds; at density 2.0, dp(8) gives 16 pixels.
        return Math.round(value * app.getContext().getResources().getDisplayMetrics().density);
    }

    public int getPortraitSideMargin() {
        return dp(8);
    }

    public int getLandscapeSideMargin() {
        return dp(48);
    }

    public int getPortraitTurnHeight() {
        return dp(96);
    }

    public int getLandscapeTurnHeight() {
        return dp(72);
    }

    boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
