package com.evridor.search.ui.model;

/**
 * Empty implementation, so listeners override only the callbacks they need.
 */
public class DataSourceManager$OnQuickSearchChangedListenerAdapter implements
    DataSourceManager$OnQuickSearchChangedListener {
    @Override
    public void onUserQuickSearchsAdded(QuickSearch[] quickSearches) {}

    @Override
    public void onUserQuickSearchsExist(QuickSearch[] thisQuickSearches) {

    }

    @Override
    public void onUserQuickSearchsUpdated(QuickSearch[] thisQuickSearches) {

    }
}
