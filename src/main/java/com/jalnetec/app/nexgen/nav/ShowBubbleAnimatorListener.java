package com.jalnetec.app.nexgen.nav;

import android.animation.Animator;

/**
 * Ends the show animation with the bubble fully grown and opaque, also when the animation was cut
 * short.
 */
class ShowBubbleAnimatorListener implements Animator.AnimatorListener {
    final ShowBubbleAnimationRunnable showRunnable;

    ShowBubbleAnimatorListener(ShowBubbleAnimationRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NavBubbleView view = this.showRunnable.preDrawListener.view;
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
