/*
 * Receives explore-screen search results and lets the base search listener process them first. It
 * then hands each kind of result to the navigation controller for display and closes the explore
 * screen with a back press. Plain results also carry the activity's saved text, which is cleared
 * right after so a later search does not reuse it.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Activity;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;

class ExploreSearchCallback extends BaseSearchListener {
    final ExploreActivity activity;

    ExploreSearchCallback(ExploreActivity exploreActivity, Activity activity) {
        super(activity);
        this.activity = exploreActivity;
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation information, Card[] results) {
        super.onSearchResult(request, information, results);
        // savedText may hold the name of a quick search picked on the explore screen
        // (QuickSearchListener sets it), or null.
        AppNavigator.getInstance().getNavigationController().showSearchResults(request, information, results, this.activity.savedText);
        this.activity.savedText = null;
        this.activity.onBackPressed();
    }

    @Override
    public void onTheatersResult(LTKRequest request, SingleSearchInformation information, EventSummary[] events, Card[] cards) {
        super.onTheatersResult(request, information, events, cards);
        AppNavigator.getInstance().getNavigationController().showTheaterResults(request, information, events, cards);
        this.activity.onBackPressed();
    }

    @Override
    public void onMoviesResult(LTKRequest request, SingleSearchInformation information, ResultDescription description, EventSummary[] events, ProxMatchContent[] performances, Card[] other) {
        super.onMoviesResult(request, information, description, events, performances, other);
        // Only events and performances are passed on; the description and the other cards go to
        // the base listener alone.
        AppNavigator.getInstance().getNavigationController().showMovieResults(request, information, events, performances);
        this.activity.onBackPressed();
    }
}
