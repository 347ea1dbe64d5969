package com.evridor.search.ui.widget.explore;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.Widget;

/**
 * Searches categories by name to add as quick searches, as its control sees it.
 */
public interface CategorySearchWidget extends Widget {

    void dismissProgressWheel();

    void showProgressWheel();

    /** Shows the categories found; null clears the list. */
    void onSuggestionSearchComplete(QuickSearch[] suggestionBoxes);
}
