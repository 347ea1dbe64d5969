/*
 * Disables the search box when the suggestion list's slide-in animation starts and enables it
 * again when the animation ends.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PopupShowAnimatorListener extends AnimatorListenerAdapter {
    final SuggestionBoxView outerView;
    
    PopupShowAnimatorListener(SuggestionBoxView view) {
        super();
        this.outerView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        outerView.setEnabled(true);
    }
    
    @Override
    public void onAnimationStart(Animator animation) {
        outerView.setEnabled(false);
    }
    
}
