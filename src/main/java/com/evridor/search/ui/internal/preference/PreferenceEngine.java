/*
 * Stores the user's chosen super favorite size in private shared preferences, with 3 serving as
 * both the default and the upper bound.
 */
package com.evridor.search.ui.internal.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceEngine {
    private static final int DEFAULT_SUPER_FAVORITE_SIZE = 3;
    private static final String KEY_SUPER_FAVORITE_MAX_SIZE = "super_favorite_max_size";
    private static final String PREFS_NAME = "serach_ui_kit";

    /*
     * get maximum super favorite size
     */
    public static int getSuperFavoriteMaxSize() {
        return DEFAULT_SUPER_FAVORITE_SIZE;
    }

    /**
     * get user selected super favorite size
     */
    public static int getSuperFavoriteSize(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns the default of 3 until saveSuperFavoriteSize has written a value.
        return settings.getInt(KEY_SUPER_FAVORITE_MAX_SIZE, DEFAULT_SUPER_FAVORITE_SIZE);
    }

    /*
     * save user selected super favorite size, capped at the maximum
     */
    public static void saveSuperFavoriteSize(Context context, int maxSuperFavoriteSize) {
        int size = maxSuperFavoriteSize;
        // Only values above the default are capped, so 5 is stored as 3, while 2, 0 or a negative
        // number are stored unchanged.
        if (size > DEFAULT_SUPER_FAVORITE_SIZE) {
            size = DEFAULT_SUPER_FAVORITE_SIZE;
        }

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(KEY_SUPER_FAVORITE_MAX_SIZE, size);

        // Commit the edits!
        editor.commit();
    }
}
