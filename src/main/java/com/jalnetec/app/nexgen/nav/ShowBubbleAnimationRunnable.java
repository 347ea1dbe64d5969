/*
 * Plays the appear animation once the bubble has been measured. The bubble starts half its height
 * below its final place, then over 300 ms rises until its bottom centre sits on the stored anchor
 * while fading and growing in.
 */
package com.jalnetec.app.nexgen.nav;

import android.view.animation.DecelerateInterpolator;

class ShowBubbleAnimationRunnable implements Runnable {
    final BubblePreDrawListener preDrawListener;

    ShowBubbleAnimationRunnable(BubblePreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void run() {
        // For example, an anchor y of 500 and a height of 80 give a start of 460 and an end of
        // 420.
        float target = this.preDrawListener.view.position.anchorY - this.preDrawListener.view.anchorY;
        target += this.preDrawListener.view.height / 2;
        this.preDrawListener.view.setTranslationX(this.preDrawListener.view.position.anchorX - this.preDrawListener.view.anchorX);
        this.preDrawListener.view.setTranslationY(target);
        this.preDrawListener.view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(target - (this.preDrawListener.view.height / 2)).setInterpolator(new DecelerateInterpolator(2.5f)).setDuration(300L).start();
        this.preDrawListener.view.animate().setListener(new ShowBubbleAnimatorListener(this));
    }
}
