package com.evridor.search.ui.widget.favorite2;

import com.evridor.search.ui.widget.Widget;
import com.evridor.search.ui.widget.recent2.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

/**
 * This is subinterface of {@link Widget} . It also provides additional
 * information about getSuggestionBoxView and getRecentsView.
 * 
 */
public interface AddFavoriteWidget extends Widget {

    /**
     * This gets the suggestion box view of this widget.
     * 
     * @return an instance of {@link SuggestionBoxView}
     */
    SuggestionBoxView getSuggestionBoxView();

    /**
     * This gets the recents view of this widget.
     * 
     * @return an instance of {@link RecentsView}.
     */
    RecentsView getRecentsView();
}
