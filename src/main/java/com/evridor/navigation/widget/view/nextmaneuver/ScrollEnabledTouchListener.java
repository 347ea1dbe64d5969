/*
 * Returns false so that touches pass to the pager's normal handling and swiping works again, in
 * place of the scroll-blocking listener.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.view.MotionEvent;
import android.view.View;

class ScrollEnabledTouchListener implements View.OnTouchListener {

    final NextManeuverWidget2 widget;

    ScrollEnabledTouchListener(NextManeuverWidget2 nextManeuverWidget2) {
        widget = nextManeuverWidget2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
