/*
 * Builds the main menu as a vertical column of buttons, pairing LABELS and SCREENS by index, and
 * rebuilds it on each configuration change. MapMenuView reuses addEntries under its map. Resume
 * and pause only clear the handler's pending messages and callbacks.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.vznavigator.Tablet.R;

/**
 * The main menu as a column of its entries: find a place, maps, navigate, place messages,
 * settings. Each opens its screen; the entries are off while the screen waits for a start-up.
 */
class CarouselMenuView extends EntryMenuView {

    /**
     * LABELS and SCREENS must keep the same length and order, since entry i shows LABELS[i] and
     * opens SCREENS[i]; if LABELS were longer, addEntries would throw
     * ArrayIndexOutOfBoundsException.
     */
    static final int[] LABELS = { R.string.IDS_FIND_A_PLACE, R.string.IDS_MAPS, R.string.IDS_NAVIGATE,
            R.string.IDS_PLACES_MESSAGES, R.string.IDS_SETTINGS };
    static final String[] SCREENS = { "com.jalnetec.app.atlasbook.search.FindMainView",
            "com.jalnetec.app.atlasbook.map.TileMapFeatureActivity",
            "com.jalnetec.app.atlasbook.navigation.PlanTripActivity",
            "com.jalnetec.app.atlasbook.share.PlaceMsgShareActivity",
            "com.jalnetec.app.atlasbook.preference.AppPreferences" };

    private final MainViewActivity activity;
    private final Handler handler;

    CarouselMenuView(MainViewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Adds a button a menu entry to the group. */
    static LinearLayout addEntries(final BaseActivity activity, ViewGroup parent) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            Button entry = new Button(activity);
            entry.setText(LABELS[i]);
            // Copied to a final local so each click listener keeps its own screen, e.g. the button
            // at i = 2 opens PlanTripActivity.
            final String screen = SCREENS[i];
            entry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the screen by class name in this app's package, so a misspelt name is
                    // not caught at build time; it fails only when the button is tapped.
                    activity.startActivity(new Intent().setClassName(activity, screen));
                }
            });
            column.addView(entry);
        }
        parent.addView(column);
        return column;
    }

    public void init() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Keeps the column in the inherited entries field so that enable and disable reach its
        // buttons.
        entries = addEntries(activity, root);
        activity.setContentView(root);
    }

    public void onConfigurationChanged() {
        init();
    }

    public void onResume() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onPause(boolean shutdown) {
        handler.removeCallbacksAndMessages(null);
    }
}
