/*
 * Consumes every touch on the pager, so swiping does nothing, and instead snaps without animation
 * to the page of the last reported maneuver.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.MotionEvent;
import android.view.View;

class ScrollDisabledTouchListener implements View.OnTouchListener {

    final NextManeuverWidget2 widget;

    ScrollDisabledTouchListener(NextManeuverWidget2 nextManeuverWidget2) {
        widget = nextManeuverWidget2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Page i holds maneuver i-1; for example, index 1 with 5 maneuvers gives i=2, so the pager
        // is set to page 1 and then page 2.
        int i = widget.manueverIdIndex + 1;
        // The last maneuver's page is set first, then the next position.
        if (widget.maneuverList.getNumberOfManeuvers() == i) {
            widget.viewPager.setCurrentItem(i, false);
            widget.viewPager.setCurrentItem(i + 1, false);
        }
        else {
            widget.viewPager.setCurrentItem(i - 1, false);
            widget.viewPager.setCurrentItem(i, false);
        }
        return true;
    }
}
