package com.evridor.search.ui.widget.explore2;

import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;

import java.util.List;

/**
 * Adds the queued shortcut views from the grid's message queue. Each gets centered GridLayout
 * params first, because sizeShortcutView casts to that type.
 */
class ExploreView$5 implements Runnable {
    final ExploreView owner;
    final List views;

    ExploreView$5(ExploreView explore, List list) {
        owner = explore;
        views = list;
    }

    @Override
    public void run() {
        int count = views.size();

        for (int i = 0; i < count; i++) {
            View iView = (View)views.get(i);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            params.setGravity(Gravity.CENTER);
            iView.setLayoutParams(params);

            owner.sizeShortcutView(iView);
            owner.shortcutGrid.addView(iView);
        }

        owner.invalidate();
        owner.requestLayout();
    }
}
