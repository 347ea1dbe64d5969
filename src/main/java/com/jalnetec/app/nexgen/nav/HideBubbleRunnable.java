/*
 * Animates the bubble out over 300 ms, fading it and shrinking it to zero while moving it
 * vertically. It then sets a listener that detaches the bubble when the animation ends.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.animation.DecelerateInterpolator;

class HideBubbleRunnable implements Runnable {
    final NavBubbleView view;

    HideBubbleRunnable(NavBubbleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        float target = (this.view.parent.getHeight() * this.view.position.anchorY) - this.view.anchorY;
        this.view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).translationY(target + this.view.height / 2).setInterpolator(new DecelerateInterpolator(2.5f)).setDuration(300L).start();
        this.view.animate().setListener(new HideBubbleAnimatorListener(this));
    }
}
