package com.evridor.search.ui.model;

/**
 * Notified by addUserQuickSearchs and updateUserQuickSearchs after shortcuts are saved.
 */
public interface DataSourceManager$OnQuickSearchChangedListener {

    void onUserQuickSearchsAdded(QuickSearch[] quickSearches);

    void onUserQuickSearchsExist(QuickSearch[] thisQuickSearches);

    void onUserQuickSearchsUpdated(QuickSearch[] thisQuickSearches);
}
