package com.jalnetec.app.nexgen.logging;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The region (language and country) the app shows its texts for, and keeping the resources on
 * the device's current language.
 */
public class DisplayHelper {

    private static String lastLanguage;
    private static String lastCountry;

    /** The region of the device's current configuration, written "language-COUNTRY". */
    public static String getRegionLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** True when the region differs from the one last recorded (or none was recorded yet). */
    public static boolean isRegionChanged(String language, String country) {
        return !language.equals(lastLanguage) || !country.equals(lastCountry);
    }

    /** Records the device's current region as the app's. */
    public static void updateRegionData(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        lastLanguage = locale.getLanguage();
        lastCountry = locale.getCountry();
    }

    /** Puts the resources on the device's current language when it changed while the app ran. */
    public static void updateResources(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale current = Locale.getDefault();
        if (!current.equals(config.locale)) {
            Configuration updated = new Configuration(config);
            updated.setLocale(current);
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
    }
}
