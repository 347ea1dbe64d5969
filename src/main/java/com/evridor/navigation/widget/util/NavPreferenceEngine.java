/*
 * Keeps two tooltip visibility flags, RTS and TBT, in a private SharedPreferences file obtained
 * from the NavuiContext's context. Reads of a flag that was never written return true, so both
 * tooltips show until a setter stores false.
 */
package com.evridor.navigation.widget.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.navigation.widget.internal.NavuiContext;

public class NavPreferenceEngine {

    private NavuiContext navuiContext;

    private static final String PREFERENCE_NAME = "com.NavKitUI.preference";

    private SharedPreferences defaultPreferences;
    private SharedPreferences.Editor editor;

    public NavPreferenceEngine(NavuiContext context) {
        this.navuiContext = context;
        defaultPreferences = getDefaultSharePreference();
        // One editor is reused for every write; commit stores the change synchronously, and its
        // boolean result is ignored.
        editor = defaultPreferences.edit();
    }

    public SharedPreferences getDefaultSharePreference() {
        return this.navuiContext.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getRTSToolTipVisibility() {
        return defaultPreferences.getBoolean("isRTSToolTipShowing", true);
    }

    public boolean getTBTToolTipVisibility() {
        return defaultPreferences.getBoolean("isTBTToolTipShowing", true);
    }

    /**
     * Index 0 holds the RTS flag and index 1 the TBT flag.
     */
    public boolean[] getToolTipVisibility() {
        boolean[] isP = new boolean[2];
        isP[0] = defaultPreferences.getBoolean("isRTSToolTipShowing", true);
        isP[1] = defaultPreferences.getBoolean("isTBTToolTipShowing", true);
        return isP;
    }

    public void setRTSToolTipVisibility(boolean isShowing) {
        editor.putBoolean("isRTSToolTipShowing", isShowing);
        editor.commit();
    }

    public void setTBTToolTipVisibility(boolean isShowing) {
        editor.putBoolean("isTBTToolTipShowing", isShowing);
        editor.commit();
    }

    /**
     * Both flags are written in a single commit.
     */
    public void setToolTipVisibility(boolean isShowing) {
        editor.putBoolean("isRTSToolTipShowing", isShowing);
        editor.putBoolean("isTBTToolTipShowing", isShowing);
        editor.commit();

    }
}
