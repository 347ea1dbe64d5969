/*
 * Keeps the space below the search box current: on each global layout it measures the distance
 * from the bottom of the box's visible rectangle to the bottom of the screen, and resizes the
 * suggestion popup if it is open.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.evridor.search.ui.internal.utils.WindowUtils;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final SuggestionBoxView outerView;

    GlobalLayoutListener(SuggestionBoxView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        outerView.getGlobalVisibleRect(frame);
        // For example, a screen height of 1920 and a visible bottom of 400 give a bottomSpace of
        // 1520, the height that updatePopupSize caps the popup at.
        outerView.bottomSpace = WindowUtils.getScreenHeight(outerView.getContext()) - frame.bottom;
        if (outerView.getSuggestionPopup().isShowing()) {
            outerView.updatePopupSize(outerView.suggestionCount);
        }
    }
}
