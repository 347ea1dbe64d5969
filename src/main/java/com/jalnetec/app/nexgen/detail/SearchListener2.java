/*
 * Search listener for the detail fragment that reacts only to errors: onSearchError hands the
 * exception to the navigation controller's showError. Every other callback it overrides has an
 * empty body, including search start and cancel, timeouts, request creation, suggestions, and the
 * search, theater and movie results. Those empty overrides replace whatever SearchListenerAdapter
 * itself does for them.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchListener2 extends SearchListenerAdapter
{
    final DetailFragment owner;

    SearchListener2(final DetailFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Timeouts show nothing; only onSearchError reports a failure.
     */
    @Override
    public void onRequestTimeout()
    {
    }

    @Override
    public void onSearchCanceled()
    {
    }

    @Override
    public void onSearchError(final SearchException exception)
    {
        // Error display is left to the controller; the owning fragment is not touched.
        AppNavigator.getInstance().getNavigationController().showError(exception);
    }

    @Override
    public void onSearchStart()
    {
    }

    @Override
    public void onSuggestionSearchStart()
    {
    }

    @Override
    public void onTheatersResult(final LTKRequest request, final SingleSearchInformation searchInfo,
            final EventSummary[] theaterEvents, final Card[] theaterCards)
    {
    }

    @Override
    public void onTheaterDetailResult(final LTKRequest request, final SingleSearchInformation searchInfo,
            final Card theaterCard)
    {
    }

    @Override
    public void onMoviesResult(final LTKRequest request, final SingleSearchInformation searchInfo,
            final ResultDescription resultDescription, final EventSummary[] movieEvents,
            final ProxMatchContent[] proxMatches, final Card[] movieCards)
    {
    }

    @Override
    public void onMovieDetailResult(final LTKRequest request, final SingleSearchInformation searchInfo,
            final ProxMatchContent proxMatch, final Card[] movieCards)
    {
    }

    @Override
    public void onSearchRequestCreated(final LTKRequest request)
    {
    }

    /**
     * Cards passed here are ignored, so results never reach the screen through this listener.
     */
    @Override
    public void onSearchResult(final LTKRequest request, final SingleSearchInformation searchInfo,
            final Card[] cards)
    {
    }

    @Override
    public void onSuggestionsResult(final Suggestion[] suggestions)
    {
    }

}
