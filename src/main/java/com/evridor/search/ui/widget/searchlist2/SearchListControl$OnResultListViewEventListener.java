package com.evridor.search.ui.widget.searchlist2;

import com.evridor.search.ui.model.Card;

public interface SearchListControl$OnResultListViewEventListener {

    /**
     * Called only when a listener is set, with the swiped card.
     */
    void onSwipeTogo(Card card);
}
