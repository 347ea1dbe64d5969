/*
 * Logs a search box clear event whenever the query text becomes empty, and otherwise leaves query
 * handling to the SearchView.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.SearchView;

import com.evridor.analytics.AnalyticsService;

class QueryTextListener implements SearchView.OnQueryTextListener {
    
    final SuggestionBoxWrapper owner;
    
    QueryTextListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (query.equals("")) {
            AnalyticsService.getInstance().handleLogSSBClearEvent();
        }
        // Returning false from both callbacks lets SearchView carry out its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}//End QueryTextListener
