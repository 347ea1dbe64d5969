/*
 * Animator listener that passes the end of an animation to the owning DetailViewSlidingLayout's
 * slideEndCallback.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DetailSlideEndListener extends AnimatorListenerAdapter {
    final DetailViewSlidingLayout layout;

    DetailSlideEndListener(DetailViewSlidingLayout detailViewSlidingLayout) {
        this.layout = detailViewSlidingLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is read when the animation ends, and a null callback is skipped.
        if (this.layout.slideEndCallback != null) {
            this.layout.slideEndCallback.onSlideEnd();
        }
    }
}
