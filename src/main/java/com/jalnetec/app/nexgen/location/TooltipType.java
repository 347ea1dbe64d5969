/*
 * Tooltip screens, each tied to the preference keys that switch its tooltips;
 * AppSettings.setTooltipEnabled writes every key of the type it is given.
 */
package com.jalnetec.app.nexgen.location;

import com.jalnetec.app.nexgen.resources.PreferenceKey;

/**
 * The screens that show tooltips; ALL_SCREEN_TOOLTIPS stands for every one of them.
 */
public enum TooltipType {
    MAIN_SCREEN_TOOLTIP(PreferenceKey.MAIN_SCREEN_TOOLTIP),
    FAVORITE_SCREEN_TOOLTIP(PreferenceKey.FAVORITE_SCREEN_TOOLTIP),
    EXPLORE_SCREEN_TOOLTIP(PreferenceKey.EXPLORE_SCREEN_TOOLTIP),
    ALL_SCREEN_TOOLTIPS(PreferenceKey.MAIN_SCREEN_TOOLTIP, PreferenceKey.FAVORITE_SCREEN_TOOLTIP,
            PreferenceKey.EXPLORE_SCREEN_TOOLTIP);

    private final PreferenceKey[] keys;

    TooltipType(PreferenceKey... keys) {
        this.keys = keys;
    }

    /**
     * Returns the constant's own array, not a copy.
     */
    public PreferenceKey[] getKeys() {
        return keys;
    }
}
