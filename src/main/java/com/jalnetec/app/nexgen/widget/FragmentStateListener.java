package com.jalnetec.app.nexgen.widget;

import android.app.FragmentManager;

/**
 * Clears the main screen's stacked fragments (search and category screens) when the search
 * controller goes back to the map.
 */
public class FragmentStateListener {
    private final FragmentManager fragmentManager;

    public FragmentStateListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Pops every fragment stacked over the map. */
    public void clearFragments() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public boolean hasFragments() {
        return fragmentManager.getBackStackEntryCount() > 0;
    }
}
