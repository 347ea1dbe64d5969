/*
 * Callbacks through which a search list control pushes cards, messages and search failures into
 * the list.
 */
package com.evridor.search.ui.widget.searchlist2;

import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.model.Card;

interface CardListUpdater {

    void setCards(Card[] cards, boolean append);

    void showMessage(String message);

    void onSearchError(SearchException error);

}
