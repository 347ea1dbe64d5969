/*
 * Receives query submissions from the suggestion box, stores the keyword and send time on the
 * wrapper, and tells the navigation controller a query was submitted.
 * SearchResultListener.onSearchResult reads the stored time to log result latency. The stored
 * query is what it later saves as a recent query.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl.SearchQueryListener;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchQuerySubmitListener implements SearchQueryListener {
    
    final SuggestionBoxWrapper owner;

    SearchQuerySubmitListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryBoxClick() {
        //empty by design, does nothing.
    }

    @Override
    public void onQuerySubmit(Suggestion sug) {
        // store query keyword
        if (!StringUtils.isEmpty(sug.getLine1())) {
            owner.query = sug.getLine1();
        } else if (!StringUtils.isEmpty(sug.getLine2())) {
            owner.query = sug.getLine2();
        } else if (!StringUtils.isEmpty(sug.getLine3())) {
            owner.query = sug.getLine3();
        }
        // record the time the query is sent
        owner.queryStartTime = System.currentTimeMillis();
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onQuerySubmit()" + ", [SearchProfile:], "
                + "KeyWord is = " + owner.query);
        // Debug Logging
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onQuerySubmit()" + ", [SearchProfile:], "
                + "Sending suggestion query from UI [TS]: "
                + owner.queryStartTime);
        AppNavigator.getInstance().getNavigationController().onQuerySubmitted();
        // Only this overload starts the search itself, and it does so after the controller has
        // been notified.
        owner.startSearch(owner.query);
    }

    /**
     * A null query keeps the previous keyword, yet the timestamp and controller notification still
     * happen; no search is started here.
     */
    @Override
    public void onQuerySubmit(String query) {
        if (query != null) {
            // only set the sbox query string when it is specified
            owner.query = query;
        }
        // record the time the query is sent
        owner.queryStartTime = System.currentTimeMillis();
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onQuerySubmit()" + ", [SearchProfile:], "
                + "query is " + owner.query);
        // Debug Logging
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onQuerySubmit()" + ", [SearchProfile:], "
                + "Sending search query from UI [TS]: "
                + owner.queryStartTime);
        AppNavigator.getInstance().getNavigationController().onQuerySubmitted();
    }

}
