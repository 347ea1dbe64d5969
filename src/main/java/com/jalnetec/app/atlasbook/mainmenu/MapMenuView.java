/*
 * Places the given layout above the shared menu column. It registers for stack changes on init and
 * unregisters on configuration change, on a shutdown pause and on destroy, so a rebuild does not
 * register twice.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnetec.app.atlasbook.commonui.ActivityFinishListener;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;

/**
 * The main menu over the map layout: the layout given, with the menu entries below it. It follows
 * the open screens to be told when it shows again.
 */
public class MapMenuView extends EntryMenuView implements ActivityFinishListener {

    private final BaseActivity activity;
    private final int layoutId;

    public MapMenuView(BaseActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public void init() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View map = View.inflate(activity, layoutId, null);
        // A height of 0 with weight 1 lets the map take all the height the entries column leaves.
        root.addView(map, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        entries = CarouselMenuView.addEntries(activity, root);
        activity.setContentView(root);
        activity.registerStackListener(this);
    }

    public void onStackChanged() {
        if (entries != null) {
            // A stack change only asks the entries column to lay out again; nothing is rebuilt.
            entries.requestLayout();
        }
    }

    public void onConfigurationChanged() {
        activity.unregisterStackListener(this);
        init();
    }

    public void onResume() {
        enable();
    }

    public void onPause(boolean shutdown) {
        // A pause that is not a shutdown keeps the registration for the next resume.
        if (shutdown) {
            activity.unregisterStackListener(this);
        }
    }

    public void onDestroy() {
        activity.unregisterStackListener(this);
        super.onDestroy();
    }
}
