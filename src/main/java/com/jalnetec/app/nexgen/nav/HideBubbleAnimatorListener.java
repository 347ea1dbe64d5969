/*
 * Finishes a hide: when the fade-out animation ends, it detaches the bubble from its parent and
 * marks it GONE. Start and repeat events are ignored.
 */
package com.jalnetec.app.nexgen.nav;

import android.animation.Animator;
import android.view.View;

class HideBubbleAnimatorListener implements Animator.AnimatorListener {
    final HideBubbleRunnable hideRunnable;

    HideBubbleAnimatorListener(HideBubbleRunnable hideRunnable) {
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching matters because ShowBubbleRunnable re-adds the bubble only when isAttached
        // finds it missing from the parent.
        this.hideRunnable.view.parent.removeView(this.hideRunnable.view);
        this.hideRunnable.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
