/*
 * Shows and hides an image list in a SlidingLayout and forwards picks to the fragment: a position
 * opens that photo, and a card opens that card.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.detail.ImageSwitcherFragment;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingListBase;
import com.jalnetec.app.nexgen.views.SlidingLayout;

public class SlidingListController extends SlidingListBase {
    private ImageSwitcherFragment listHandler;
    /**
     * Flips as soon as expand or collapse is called, not when the animation ends.
     */
    private boolean expanded = false;
    SlidingLayout slidingLayout;

    public SlidingListController(ImageSwitcherFragment lh, SlidingLayout view) {
        this.listHandler = lh;
        slidingLayout = view;
    }

    @Override
    public void expand() {
        expanded = true;
        slidingLayout.setVisibility(View.VISIBLE);
        // Turns gesture sliding off, so the list moves only through expand and collapse.
        slidingLayout.setSlidingEnabled(false);
        slidingLayout.slideIn(true);
    }

    @Override
    public void onPositionSelected(int position) {
        listHandler.showPhoto(position);
    }

    @Override
    public void onCardSelected(Card card) {
        listHandler.showCard(card);
    }

    @Override
    public void collapse() {
        expanded = false;
        // The layout stays visible during the slide-out; ListSlideOutListener hides it when the
        // animation ends.
        slidingLayout.slideOut(true, new ListSlideOutListener(this));
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
