/*
 * Shows and hides a card panel in a SlidingLayout and forwards a selected card to the gallery
 * fragment. It works like SlidingListController but has no position selection.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.detail.GalleryFragment;
import com.jalnetec.app.nexgen.resources.ui.base.SlidingPanelBase;
import com.jalnetec.app.nexgen.views.SlidingLayout;

public class SlidingPanelController extends SlidingPanelBase {
    private GalleryFragment cardListener;
    /**
     * Updated at the start of expand and collapse, before any animation runs.
     */
    private boolean expanded = false;
    SlidingLayout slidingLayout;

    public SlidingPanelController(GalleryFragment panel, SlidingLayout view) {
        this.cardListener = panel;
        slidingLayout = view;
    }

    @Override
    public void expand() {
        expanded = true;
        slidingLayout.setVisibility(View.VISIBLE);
        slidingLayout.setSlidingEnabled(false);
        // The layout is made visible and gesture sliding is disabled before it slides in.
        slidingLayout.slideIn(true);
    }

    @Override
    public void onCardSelected(Card card) {
        cardListener.showCard(card);
    }

    @Override
    public void collapse() {
        expanded = false;
        // SlideOutListener hides the layout once the slide-out finishes.
        slidingLayout.slideOut(true, new SlideOutListener(this));
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }
}
