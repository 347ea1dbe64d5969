package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.search.ui.model.Card;

/** A list that slides in over the map to show a card's pictures one at a time. */
public abstract class SlidingListBase {

    public abstract void expand();

    public abstract void onPositionSelected(int position);

    public abstract void onCardSelected(Card card);

    public abstract void collapse();

    public abstract boolean isExpanded();

    /* what the result detail state asks of the list */
    private int position = -1;

    public void select(Card card) {
        position = -1;
        onCardSelected(card);
    }

    /** Shows the picture at index (again on refresh). */
    public void selectIndex(int index) {
        position = index;
        onPositionSelected(index);
    }

    public void refresh() {
        if (position >= 0) {
            onPositionSelected(position);
        }
    }

    public boolean isActive() {
        return isExpanded();
    }

    public void dismiss() {
        collapse();
    }
}
