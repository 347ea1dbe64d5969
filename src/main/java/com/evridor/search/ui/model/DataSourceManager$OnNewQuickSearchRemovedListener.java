package com.evridor.search.ui.model;

/**
 * Notified after removeNewQuickSearch clears a search's new flag.
 */
public interface DataSourceManager$OnNewQuickSearchRemovedListener {
    void onNewQuickSearchRemoved(QuickSearch newQuickSearch);
}
