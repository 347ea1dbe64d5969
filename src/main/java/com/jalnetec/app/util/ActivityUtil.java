/*
 * Makes the context's resources use the language chosen in the settings, and records the activity
 * now shown. Every locale method forwards to applyLocale, and the activity versions pass the
 * activity's base context. refreshUi redraws an activity's content view and does nothing for other
 * contexts.
 */
package com.jalnetec.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;

import java.util.Locale;

/** The older screens' start: the language the user chose, and the screen shown now. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** The resources of the context speak the language of the settings. */
    public static void applyLocale(Context context) {
        String language = AppSettings.getInstance(context).getLanguage();
        Resources resources = context.getResources();
        // A copy, so the current configuration changes only through updateConfiguration below.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // An empty setting keeps the device language, and a language already in use skips the
        // update.
        if (language.length() > 0 && !language.equals(configuration.locale.getLanguage())) {
            // Language only, with no country, so "de" gives German whatever the region.
            configuration.setLocale(new Locale(language));
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void updateLocale(Context context) {
        applyLocale(context);
    }

    public static void updateConfiguration(Context context) {
        applyLocale(context);
    }

    public static void updateResources(Context context) {
        applyLocale(context);
    }

    public static void prepareResources(Context context) {
        applyLocale(context);
    }

    public static void applyConfiguration(Activity activity) {
        applyLocale(activity.getBaseContext());
    }

    public static void handleConfigurationChange(Activity activity) {
        applyConfiguration(activity);
    }

    /** The screen is the one shown now. */
    public static void register(Activity activity) {
        AppContext.setCurrentActivity(activity);
    }

    /** Draws the screen again (after settings it shows changed). */
    public static void refreshUi(Context context) {
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                // This only asks for a redraw, so text already set on views is not reloaded in the
                // new language.
                content.invalidate();
            }
        }
    }

    public static void updateRouteOptions(Context context) {
        refreshUi(context);
    }
}
