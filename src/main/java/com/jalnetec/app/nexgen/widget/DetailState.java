package com.jalnetec.app.nexgen.widget;

/** What the footer asks of the detail panel: whether a card is shown, and collapsed. */
public interface DetailState {
    boolean isCardShown();

    boolean isCardCollapsed();

    /** The search controller opens a card's details, and closes them. */
    void showCard(com.evridor.search.ui.model.Card card);

    void hide();
}
