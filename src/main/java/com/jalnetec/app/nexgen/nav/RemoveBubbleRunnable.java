/*
 * Detaches the bubble from its parent and marks it GONE straight away, with no animation;
 * NavBubbleView.remove posts it.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.View;

class RemoveBubbleRunnable implements Runnable {
    final NavBubbleView view;

    RemoveBubbleRunnable(NavBubbleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.parent.removeView(this.view);
        this.view.setVisibility(View.GONE);
    }
}
