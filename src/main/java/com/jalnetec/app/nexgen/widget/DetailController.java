package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.detail.DetailFragment;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;

/**
 * Slides a card's detail panel over the map and tells the footer whether a card is shown and
 * whether its panel is collapsed.
 */
public class DetailController implements DetailState {
    private final DetailFragment detailFragment;
    private final DetailViewSlidingLayout slidingLayout;
    private final View container;
    private Card card;

    public DetailController(DetailFragment fragment, DetailViewSlidingLayout layout, View thumb) {
        this.detailFragment = fragment;
        this.slidingLayout = layout;
        this.container = thumb;
    }

    /** Shows the card's details and opens the panel. */
    public void showCard(Card card) {
        this.card = card;
        detailFragment.showContent(new Card[] {card}, null, 0, null, false);
        detailFragment.showCard(card);
        container.setVisibility(View.VISIBLE);
        slidingLayout.setVisibility(View.VISIBLE);
        slidingLayout.open(true);
    }

    /** Closes the panel; no card is shown afterwards. */
    public void hide() {
        card = null;
        detailFragment.setExpanded(false);
        slidingLayout.setOpen(false);
        slidingLayout.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    @Override
    public boolean isCardShown() {
        return card != null && container.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isCardCollapsed() {
        return !detailFragment.isExpanded();
    }
}
