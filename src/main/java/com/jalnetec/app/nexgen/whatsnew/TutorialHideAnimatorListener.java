/*
 * Completes the tutorial fade-out. When the alpha animation ends it stops the tutorial, removes
 * the container from layout and restores the orientation saved when the tutorial was shown.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TutorialHideAnimatorListener extends AnimatorListenerAdapter {
    final WhatsNewActivity activity;

    TutorialHideAnimatorListener(WhatsNewActivity this_) {
        super();
        this.activity = this_;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.tutorialView.stop();
        // GONE takes the faded container out of layout; showTutorial sets alpha back to 1 when it
        // reuses the view.
        this.activity.tutorialContainer.setVisibility(View.GONE);
        this.activity.setRequestedOrientation(this.activity.savedRequestedOrientation);
    }
}
