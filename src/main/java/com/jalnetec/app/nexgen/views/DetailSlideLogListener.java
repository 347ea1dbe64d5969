/*
 * Animator listener that, when an animation ends, logs the DetailViewSlidingLayout's edges at
 * debug level and then notifies its slideOverCallback if one is set.
 */
package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evridor.billing.util.Nimlog;

class DetailSlideLogListener extends AnimatorListenerAdapter {
    final DetailViewSlidingLayout layout;

    DetailSlideLogListener(DetailViewSlidingLayout detailViewSlidingLayout) {
        this.layout = detailViewSlidingLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Logging comes first, so the edges recorded are the layout's position once the animation
        // has finished.
        Nimlog.debug("DetailViewSlidingLayout", "this Over Rect, top:" + this.layout.getTop() + ", left:" + this.layout.getLeft() + ", bottom:" + this.layout.getBottom() + ", right:" + this.layout.getRight());
        if (this.layout.slideOverCallback != null) {
            this.layout.slideOverCallback.onSlideEnd();
        }
    }
}
