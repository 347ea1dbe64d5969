/*
 * Search listener for the main panel that lets the base listener process each result first, then
 * routes it. Movie and theater results go to the navigation controller's result screens, labelled
 * with the panel's searchName. General results either open a single card directly or hand the
 * whole list to the panel.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Activity;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchResultListener extends BaseSearchListener {

    final MainPanelFragment panel;

    SearchResultListener(MainPanelFragment panel, Activity activity) {
        super(activity);
        this.panel = panel;
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation searchInfo, ResultDescription description, EventSummary events[], ProxMatchContent proxMatches[], Card cards[]) {
        super.onMoviesResult(request, searchInfo, description, events, proxMatches, cards);
        // panel.searchName is read when this callback runs, so it holds whatever name the panel
        // has at that moment.
        AppNavigator.getInstance().getNavigationController().showMovieResults(request, searchInfo, events, proxMatches, true, panel.searchName);
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation searchInfo, Card cards[]) {
        // A null array and an empty one both take the list path, so handleSearchResult receives
        // them as they are.
        super.onSearchResult(request, searchInfo, cards);
        // A single result is opened directly, otherwise the list is shown
        if (cards != null && cards.length == 1)
            panel.showCard(cards[0]);
        else
            panel.handleSearchResult(request, searchInfo, cards);
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation searchInfo, EventSummary events[], Card cards[]) {
        super.onTheatersResult(request, searchInfo, events, cards);
        AppNavigator.getInstance().getNavigationController().showTheaterResults(request, searchInfo, events, cards, true, panel.searchName);
    }
}
