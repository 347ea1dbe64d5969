package com.evridor.search.ui.widget.bubble;

import com.evridor.search.ui.model.Card;

/** Told when the user taps a bubble or its Go button. */
public interface BubbleViewListener {

    void onBubbleViewClicked(BubbleView bubble, Card card);

    void onGoButtonClicked(Card card);
}
