package com.evridor.search.ui.widget.searchlist2;

import android.view.View;

import com.evridor.search.ui.model.Card;

/**
 * Both methods are called on every selection, the first with the selected view.
 */
public interface SearchListControl$OnCardSelectedListener {

    void onCardSelected(View selectedCardView, Card[] allCards, int positioniInCardList);

    void onCardSelected(Card[] allCards, int positionInCardList);
}
