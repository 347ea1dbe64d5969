package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.search.ui.model.Card;

/** A panel that slides in over the map to show a card's pictures. */
public abstract class SlidingPanelBase {

    public abstract void expand();

    public abstract void onCardSelected(Card card);

    public abstract void collapse();

    public abstract boolean isExpanded();

    /* what the result detail state asks of the panel */
    private Card selected;

    /** Shows the card's pictures (again on refresh). */
    public void select(Card card) {
        selected = card;
        onCardSelected(card);
    }

    public void refresh() {
        if (selected != null) {
            onCardSelected(selected);
        }
    }

    public boolean isActive() {
        return isExpanded();
    }

    public void dismiss() {
        collapse();
    }
}
