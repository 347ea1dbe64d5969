package com.jalnetec.app.nexgen.nav;

import android.animation.Animator;

class HideBubbleAnimatorListener implements Animator.AnimatorListener {
    final HideBubbleRunnable hideRunnable;

    HideBubbleAnimatorListener(HideBubbleRunnable hiderunnable) {
        this.hideRunnable = hiderunnable;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // Detached only when the hide animation ends. A cancelled animation leaves the view
        // attached. The next show re-adds it through the isAttached check.
        this.hideRunnable.view.parent.removeView(this.hideRunnable.view);
        this.hideRunnable.view.setVisibility(8);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }
}
