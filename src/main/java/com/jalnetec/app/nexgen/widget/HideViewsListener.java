/*
 * Hides the suggestion box overlay and widget when asked.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.jalnetec.app.nexgen.views.ViewVisibilityListener;

class HideViewsListener implements ViewVisibilityListener {
    
    final SuggestionBoxWrapper owner;
    
    HideViewsListener(final SuggestionBoxWrapper wrapper) {
        this.owner = wrapper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideViews() {
        // INVISIBLE keeps the overlay's layout space, while GONE on the suggestion box also gives
        // up its space.
        owner.overlay.setVisibility(View.INVISIBLE);
        owner.suggestionBox.setVisibility(View.GONE);
    }

    
}
