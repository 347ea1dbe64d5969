/*
 * Hides the sliding list layout once its slide-out animation ends; INVISIBLE keeps its layout
 * space until expand shows it again.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListSlideOutListener extends AnimatorListenerAdapter {
    final SlidingListController panel;

    ListSlideOutListener(SlidingListController p) {
        this.panel = p;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.slidingLayout.setVisibility(View.INVISIBLE);
    }
}
