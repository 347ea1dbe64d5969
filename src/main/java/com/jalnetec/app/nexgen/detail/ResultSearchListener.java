/*
 * Listens to the movie theater widget's searches and forwards errors to the navigation controller.
 * Request creation and the search, movie and theater result callbacks are overridden with empty
 * bodies, so they do nothing here whatever the adapter's own versions do.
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
import com.jalnetec.app.nexgen.search.AppNavigator;

class ResultSearchListener
        extends SearchListenerAdapter
{
    public void onSearchError(SearchException e)
    {
        AppNavigator.getInstance().getNavigationController().showSearchError(e);
    }

    public void onSearchRequestCreated(LTKRequest request)
    {
    }

    public void onSearchResult(LTKRequest request, SingleSearchInformation response, Card[] results)
    {
    }

    public void onMoviesResult(LTKRequest request, SingleSearchInformation response, ResultDescription resultDesc, EventSummary[] events, ProxMatchContent[] movies, Card[] theaters)
    {
    }

    public void onTheatersResult(LTKRequest request, SingleSearchInformation response, EventSummary[] events, Card[] theaters)
    {
    }

    /**
     * The fragment argument is not kept.
     */
    ResultSearchListener(ResultListFragment resultListFragment)
    {
    }
}
