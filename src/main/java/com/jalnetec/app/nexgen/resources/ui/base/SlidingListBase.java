package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.search.ui.model.Card;

/** A list that slides in over the map to show a card's pictures one at a time. */
public abstract class SlidingListBase {

    public abstract void expand();

    public abstract void onPositionSelected(int position);

    public abstract void onCardSelected(Card card);

    public abstract void collapse();

    public abstract boolean isExpanded();
}
