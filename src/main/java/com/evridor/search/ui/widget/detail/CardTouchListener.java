/*
 * Turns a touch on a card page that lands outside the page's detail container into a call to the
 * DetailView's empty space click listener, but only when the shared gesture detector returns true
 * for the event.
 */
package com.evridor.search.ui.widget.detail;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps outside the detail container of a non-theater card page to the empty space click listener.
 */
class CardTouchListener implements View.OnTouchListener {
    
    final DetailPagerAdapter adapter;
    
    final View contentView;
    
    CardTouchListener(DetailPagerAdapter adapter, View contentView) {
        this.adapter = adapter;
        this.contentView = contentView;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        // Theater pages are skipped. The card checked is the one at the pager's current item, not
        // necessarily the page this listener is attached to.
        if (adapter.cards != null
                && adapter.cards.length > 0
                && !adapter.cards[adapter.detailView.viewPager.getCurrentItem()].isTheater()) {
            Rect rect = new Rect();
            contentView.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (adapter.detailView.gestureDetector.onTouchEvent(event)) {
                    if (adapter.detailView.emptySpaceClickListener != null) {
                        adapter.detailView.emptySpaceClickListener.onClick(v);
                    }
                }
                
            }
        }
        // Returning false leaves the event unconsumed, so the page still handles every touch.
        return false;
    }
}
