package com.evridor.search.ui.widget.explore2;

import com.evridor.search.ui.model.QuickSearch;

public interface ExploreView$OnQuickSearchClickListener {
    /**
     * Receives the list entry matching the clicked view, which is null when the view's search is
     * no longer listed.
     */
    void onQuickSearchClick(QuickSearch quickSearch);
}
