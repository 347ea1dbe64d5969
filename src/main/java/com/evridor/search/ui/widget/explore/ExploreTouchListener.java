/*
 * Touch listener for explore shortcuts that never consumes a touch: it always returns false, and
 * in edit mode its switch has only a default branch.
 */
package com.evridor.search.ui.widget.explore;

import android.view.MotionEvent;
import android.view.View;

class ExploreTouchListener implements View.OnTouchListener {
    final ExploreView exploreView;

    ExploreTouchListener(ExploreView exploreView) {
        this.exploreView = exploreView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (exploreView.editMode) {
            switch (event.getAction()) {
            default:
                break;
            }
        }
        return false;
    }
}
