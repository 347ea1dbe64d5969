/*
 * Singleton over the app's default SharedPreferences. Boolean flags are read and written by
 * PreferenceKey, and each key supplies its own name and default; the language and location checks
 * read stored or system state. Every call looks the context up through AppContext afresh, so
 * AppContext must hold a context before any method here runs.
 */
package com.jalnetec.app.nexgen.location.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.jalnetec.app.nexgen.location.TooltipType;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.PreferenceKey;

import java.util.Locale;

/**
 * The app's own settings (tooltips, tutorial state, language), kept in the default shared
 * preferences beside the settings screen's values.
 */
public class AppSettings {
    private static AppSettings instance;

    /**
     * Synchronized so that two threads calling first at the same time cannot create two instances.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private Context context() {
        return AppContext.getInstance().getContext();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    public boolean getBoolean(PreferenceKey key) {
        return prefs().getBoolean(key.getKey(), key.getDefaultValue());
    }

    public void setBoolean(PreferenceKey key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putBoolean(key.getKey(), value).apply();
    }

    public boolean getPref(PreferenceKey key) {
        return getBoolean(key);
    }

    public void setPref(PreferenceKey key, boolean value) {
        setBoolean(key, value);
    }

    /**
     * All keys go through one editor and one apply, so ALL_SCREEN_TOOLTIPS turns the main,
     * favorite and explore tooltips on or off together.
     */
    public void setTooltipEnabled(TooltipType type, boolean enabled) {
        SharedPreferences.Editor editor = prefs().edit();
        for (PreferenceKey key : type.getKeys()) {
            editor.putBoolean(key.getKey(), enabled);
        }
        editor.apply();
    }

    public void setShowTutorialTips(boolean show) {
        setBoolean(PreferenceKey.SHOW_TUTORIAL_TIPS, show);
        // the navigation screen resets its own tooltips at its next start
        setResetToolTips(show);
    }

    public boolean shouldResetToolTips() {
        return getBoolean(PreferenceKey.RESET_TOOLTIPS);
    }

    public void setResetToolTips(boolean reset) {
        setBoolean(PreferenceKey.RESET_TOOLTIPS, reset);
    }

    public void setTutorialShown(boolean shown) {
        setBoolean(PreferenceKey.TUTORIAL_SHOWN, shown);
    }

    /** Screen tooltips stay hidden while the main screen's tutorial is running. */
    public boolean isTooltipSuppressed() {
        return getBoolean(PreferenceKey.TUTORIAL_ACTIVE);
    }

    public void setTutorialActive(boolean active) {
        setBoolean(PreferenceKey.TUTORIAL_ACTIVE, active);
    }

    /** The language chosen in settings ("Language"), else the device's. */
    public String getLanguage() {
        // Returns a language code such as "en" when nothing is stored under "Language".
        return prefs().getString("Language", Locale.getDefault().getLanguage());
    }

    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is on; when there is no LocationManager the
        // answer is false.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
