/*
 * Finishes an animated dismissal: when the list's slide-out animation ends, it detaches itself
 * from the list's animator and dismisses the popup.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.evridor.search.ui.internal.views.popup.ListPopupMenu;

class PopupDismissAnimatorListener extends AnimatorListenerAdapter {
    final SuggestionBoxView outerView;

    final ListPopupMenu popupMenu;

    PopupDismissAnimatorListener(SuggestionBoxView view, ListPopupMenu popupMenu) {
        this.outerView = view;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clearing the listener keeps later animations on this list's animator from dismissing the
        // popup again.
        popupMenu.getListView().animate().setListener(null);
        popupMenu.dismiss();
    }
}
