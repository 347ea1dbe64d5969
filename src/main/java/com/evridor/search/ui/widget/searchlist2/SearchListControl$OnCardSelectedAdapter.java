package com.evridor.search.ui.widget.searchlist2;

import android.view.View;

import com.evridor.search.ui.model.Card;

/**
 * No-op implementation of both callbacks, so a subclass overrides only the one it needs.
 */
public class SearchListControl$OnCardSelectedAdapter implements SearchListControl$OnCardSelectedListener {

    public void onCardSelected(View clickedCardView, Card[] allCardsInList, int selectedItemPosition) {
        // Do nothing
    }

    public void onCardSelected(Card[] allCardsInList, int selectedItemPosition) {
        // Do nothing
    }

}
