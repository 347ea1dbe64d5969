package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.search.ui.model.QuickSearch;

public interface MainPanelView$OnQuickSearchClickListener
{
    /**
     * Called when an explore item is tapped, before its query runs.
     */
    public abstract void onQuickSearchClick(QuickSearch quickSearch);
}
