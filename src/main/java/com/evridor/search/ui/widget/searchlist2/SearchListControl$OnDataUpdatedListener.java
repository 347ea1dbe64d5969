package com.evridor.search.ui.widget.searchlist2;

import com.evridor.search.ui.model.Card;

public interface SearchListControl$OnDataUpdatedListener {

    /**
     * oldData is null when the control has no list view; newData holds the cards just set.
     */
    void onDataUpdated(Card[] oldData, Card[] newData);

}
