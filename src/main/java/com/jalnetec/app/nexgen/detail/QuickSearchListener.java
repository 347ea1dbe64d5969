/*
 * Stores the clicked quick search's name in the fragment's searchName, which handleSearchResult
 * sends with the next result and then clears; no search is started here.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView.OnQuickSearchClickListener;

class QuickSearchListener implements OnQuickSearchClickListener
{
    final MainPanelFragment owner;

    QuickSearchListener(final MainPanelFragment owner)
    {
        this.owner = owner;

    }

    @Override
    public void onQuickSearchClick(final QuickSearch quickSearch)
    {
        owner.searchName = quickSearch.getName();
    }
}
