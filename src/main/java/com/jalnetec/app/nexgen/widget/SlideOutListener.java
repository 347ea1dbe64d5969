/*
 * Hides the sliding panel layout when its slide-out animation ends, so it stays INVISIBLE until
 * the next expand shows it again.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideOutListener extends AnimatorListenerAdapter {
    final SlidingPanelController panel;

    SlideOutListener(SlidingPanelController p) {
        this.panel = p;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.slidingLayout.setVisibility(View.INVISIBLE);
    }
}
