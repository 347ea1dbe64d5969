/*
 * Routes search callbacks to the navigation controller and keeps the wrapper's query and request
 * state in step. Every callback except onSearchRequestCreated passes through the same gate. While
 * owner.firstCallbackDone is false, which SearchCloseListener sets on close, the callback only
 * sets it to true and returns, so the first event after a close is dropped. Handled results and
 * failures clear owner.query, and result callbacks save it as a recent query only when something
 * was found.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchResultListener extends SearchListenerAdapter {

    final SuggestionBoxWrapper owner;

    SearchResultListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;

    }

    @Override
    public void onMovieDetailResult(LTKRequest request, SingleSearchInformation searchInfo,
            ProxMatchContent movie, Card[] cards) {

        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        // The single movie is wrapped in a one-element array to match the controller's array form.
        ProxMatchContent[] items = {
                movie
        };
        AppNavigator.getInstance().getNavigationController().showMovieDetail(items, cards);
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation searchInfo,
            ResultDescription resultDesc, EventSummary[] keywordList, ProxMatchContent[] movies,
            Card[] cards) {

        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        owner.suggestionBox.dismissSuggestionList();
        // if return no result, do not put old query in recent search list
        if (movies.length != 0) {
            // With query "Jaws" and three movies, "Jaws" is saved; with zero movies nothing is
            // saved. In both cases the query is cleared next.
            AppNavigator.getInstance().getNavigationController().saveRecentQuery(owner.query);
        }
        // The query is already empty by the time handleMoviesResult runs.
        owner.query = "";
        AppNavigator.getInstance().getNavigationController().handleMoviesResult(request, searchInfo,
                resultDesc, keywordList, movies, cards);

        super.onMoviesResult(request, searchInfo, resultDesc, keywordList, movies, cards);
    }

    @Override
    public void onRequestTimeout() {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        // A timeout clears the query without saving it, as do cancellation and both error
        // callbacks.
        owner.query = "";
        super.onRequestTimeout();
    }

    @Override
    public void onSearchCanceled() {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        owner.query = "";
        super.onSearchCanceled();
    }

    @Override
    public void onSearchError(SearchException e) {
        // super runs before the gate, so the adapter's error handling happens even for a dropped
        // first callback.
        super.onSearchError(e);
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        owner.query = "";
        AppNavigator.getInstance().getNavigationController().showSearchError(e);
        AnalyticsService.getInstance().handleLogAppErrorEvent(e.getLTKException(), AppContext.getInstance().getUserId());
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        // This callback is not gated, so the request is recorded even when the callbacks that
        // follow are dropped.
        owner.currentRequest = request;
        super.onSearchRequestCreated(request);
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation searchInfo, Card[] cards) {
        // Debug Logging
        long timeDiff = System.currentTimeMillis() - owner.queryStartTime;
        // timeDiff is measured from the time stored by SearchQuerySubmitListener: a submit at 1000
        // ms with results at 1850 ms logs 850. Logging comes before the gate, so it also runs for
        // a dropped callback.
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onSearchResult()" + ", [SearchProfile:], "
                + "Search Result returns [TS] : " + System.currentTimeMillis());
        Nimlog.debug(owner.tag, owner.tag + ", "
                + "onSearchResult()" + ", [SearchProfile:], "
                + "Time to return results to UI (SuggestionBoxWrapper) " + timeDiff);
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        // As with movies, an empty card array leaves the recent queries unchanged.
        if (cards.length != 0) {
            AppNavigator.getInstance().getNavigationController().saveRecentQuery(owner.query);
        }
        owner.query = "";
        AppNavigator.getInstance().getNavigationController().handleSearchResult(request, searchInfo, cards);
    }

    @Override
    public void onSearchStart() {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        super.onSearchStart();
    }

    @Override
    public void onSuggestionSearchError(SearchException e) {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        owner.query = "";
        super.onSuggestionSearchError(e);
    }

    @Override
    public void onSuggestionSearchStart() {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        super.onSuggestionSearchStart();
    }

    @Override
    public void onSuggestionsResult(Suggestion[] suggestions) {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        super.onSuggestionsResult(suggestions);
    }

    @Override
    public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation searchInfo,
            Card card) {
        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        super.onTheaterDetailResult(request, searchInfo, card);
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation searchInfo,
            EventSummary[] keywordList, Card[] cards) {

        if (!owner.firstCallbackDone) {
            owner.firstCallbackDone = true;
            return;
        }
        // Theater results follow the same order as movie results: save if non-empty, clear the
        // query, hand off to the controller, then call the adapter.
        if (cards.length != 0) {
            AppNavigator.getInstance().getNavigationController().saveRecentQuery(owner.query);
        }
        owner.query = "";
        AppNavigator.getInstance().getNavigationController().handleTheatersResult(request, searchInfo,
                keywordList, cards);
        super.onTheatersResult(request, searchInfo, keywordList, cards);
    }

}// End SearchResultListener
