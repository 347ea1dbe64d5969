package com.jalnetec.app.atlasbook.navigation;

import android.view.View;
import android.view.animation.Animation;

/**
 * The end of a backward slide: the animation's pages hide again and the switch
 * listener is told.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    private final AnimationHelperView helper;

    ShowAnimationListener(AnimationHelperView helper) {
        this.helper = helper;
    }

    public void onAnimationStart(Animation animation) {
        helper.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animation animation) {
        helper.setVisibility(View.INVISIBLE);
        if (helper.listener != null) {
            helper.listener.onViewSwitched(false);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
