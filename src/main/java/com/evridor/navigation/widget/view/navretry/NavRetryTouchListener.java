package com.evridor.navigation.widget.view.navretry;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens to the touch events on the Nav Retry view.
 */
class NavRetryTouchListener implements View.OnTouchListener{
    final NavRetryWidget widget;
    
    NavRetryTouchListener(NavRetryWidget widget){
        this.widget = widget;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event is consumed, so the popup never handles the touch itself.
        widget.retryNow();
        return true;
    }
}
