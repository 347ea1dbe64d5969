/*
 * One-shot pre-draw hook. On the next pre-draw pass it records a DetailViewSlidingLayout's visible
 * window frame and its current edges into that layout's shared fields.
 */
package com.jalnetec.app.nexgen.views;

import android.view.ViewTreeObserver;

class DetailLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailViewSlidingLayout layout;

    DetailLayoutPreDrawListener(DetailViewSlidingLayout detailViewSlidingLayout) {
        this.layout = detailViewSlidingLayout;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes this run only once. Returning true lets the draw go ahead.
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this);
        this.layout.getWindowVisibleDisplayFrame(this.layout.visibleDisplayFrame);
        this.layout.layoutRect.top = this.layout.getTop();
        this.layout.layoutRect.bottom = this.layout.getBottom();
        this.layout.layoutRect.left = this.layout.getLeft();
        this.layout.layoutRect.right = this.layout.getRight();
        return true;
    }
}
