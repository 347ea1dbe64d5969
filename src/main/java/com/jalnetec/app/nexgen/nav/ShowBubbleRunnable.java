package com.jalnetec.app.nexgen.nav;

import android.view.View;

class ShowBubbleRunnable implements Runnable {
    final NavBubbleView view;

    ShowBubbleRunnable(NavBubbleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The listener is registered before the view turns visible, so the next layout pass
        // measures it and starts the show animation.
        this.view.getViewTreeObserver().addOnPreDrawListener(this.view.preDrawListener);
        this.view.setVisibility(View.VISIBLE);
        this.view.invalidate();
    }
}
