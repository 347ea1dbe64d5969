package com.jalnetec.app.nexgen.resources.ui.base;

import com.evridor.search.ui.model.Card;

/** A panel that slides in over the map to show a card's pictures. */
public abstract class SlidingPanelBase {

    public abstract void expand();

    public abstract void onCardSelected(Card card);

    public abstract void collapse();

    public abstract boolean isExpanded();
}
