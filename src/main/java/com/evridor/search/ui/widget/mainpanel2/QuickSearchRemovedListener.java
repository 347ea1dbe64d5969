/*
 * Redraws one panel's explore grid each time the Interests data source reports that a quick search
 * is no longer new, so that the grid drops its badge.
 */
package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

class QuickSearchRemovedListener implements DataSourceManager.OnNewQuickSearchRemovedListener {
    final MainPanelView panel;
    
    QuickSearchRemovedListener(MainPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onNewQuickSearchRemoved(QuickSearch quickSearch) {
        panel.exploreAdapter.notifyDataSetChanged();
    }
}
