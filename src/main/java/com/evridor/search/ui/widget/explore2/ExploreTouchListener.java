/*
 * Touch listener attached to every shortcut tile; it consumes no event, in or out of edit mode.
 */
package com.evridor.search.ui.widget.explore2;

import android.view.MotionEvent;
import android.view.View;

class ExploreTouchListener implements View.OnTouchListener {
    final ExploreView owner;

    ExploreTouchListener(ExploreView explore) {
        owner = explore;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.editMode) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:

                // we don't return true so that event may travel
                // further
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            }
        }

        // Returning false lets click, long-click and drag handling still see the touch.
        return false;
    }
}
