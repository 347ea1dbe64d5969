/*
 * Turns a touch on a traffic incident page that falls outside its detail container into a call to
 * the DetailView's empty space click listener, once the shared gesture detector returns true for
 * the event.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps outside the detail container of a traffic incident page to the empty space click listener.
 */
class TrafficIncidentTouchListener implements View.OnTouchListener {
    
    final TrafficIncidentPagerAdapter adapter;
    
    final View contentView;
    
    TrafficIncidentTouchListener(TrafficIncidentPagerAdapter adapter, View contentView) {
        this.adapter = adapter;
        this.contentView = contentView;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        if (adapter.trafficIncident != null) {
            Rect rect = new Rect();
            contentView.getGlobalVisibleRect(rect);
            // The container's global visible rectangle is recomputed on every touch and compared
            // with the raw event coordinates.
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (adapter.detailView.gestureDetector.onTouchEvent(event)) {
                    if (adapter.detailView.emptySpaceClickListener != null) {
                        adapter.detailView.emptySpaceClickListener.onClick(v);
                    }
                }
                
            }
        }
        // Always returns false, so the page still receives every touch.
        return false;
    }
}
