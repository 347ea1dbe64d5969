/*
 * Listener passed to the sliding layout's open animation; its end callback does nothing, so no
 * state changes once opening finishes.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimationListener extends AnimatorListenerAdapter {
    
    final TrafficDetailPanel owner;

    ShowAnimationListener(final TrafficDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

}
