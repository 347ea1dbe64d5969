package com.jalnetec.app.nexgen.widget;

/** What the footer asks of the detail panel: whether a card is shown, and collapsed. */
public interface DetailState {
    boolean isCardShown();

    boolean isCardCollapsed();
}
