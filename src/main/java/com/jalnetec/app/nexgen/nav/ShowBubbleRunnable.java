package com.jalnetec.app.nexgen.nav;

import android.view.View;
import android.view.ViewGroup;

class ShowBubbleRunnable implements Runnable {
    final NavBubbleView view;

    ShowBubbleRunnable(NavBubbleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!this.view.isAttached()) {
            // Index 1 needs the parent to already hold at least one child,
            // and the bubble goes above that first child.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.view.parent.addView(this.view, 1, params);
        }
        // The listener is registered before the view turns visible, so the next layout pass
        // measures it and starts the show animation.
        this.view.getViewTreeObserver().addOnPreDrawListener(this.view.preDrawListener);
        this.view.setVisibility(View.VISIBLE);
        this.view.invalidate();
    }
}
