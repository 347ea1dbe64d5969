/*
 * Finishes closing the traffic detail panel: once the slide-out animation ends, the container and
 * sliding layout are set GONE, undoing the VISIBLE that TrafficDetailPanel.show() sets.
 */
package com.jalnetec.app.nexgen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimationListener extends AnimatorListenerAdapter {

    final TrafficDetailPanel owner;

    HideAnimationListener(final TrafficDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.container.setVisibility(View.GONE);
        owner.slidingLayout.setVisibility(View.GONE);
    }

}
