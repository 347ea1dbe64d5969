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

/**
 * Routes main panel search results: base handling first, then the panel or navigation controller
 * shows them.
 */
class SearchResultListener extends BaseSearchListener {

    final MainPanelFragment panel;

    SearchResultListener(MainPanelFragment mainpanelfragment, Activity activity) {
        super(activity);
        panel = mainpanelfragment;
    }

    @Override
    public void onMoviesResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, ResultDescription resultdescription, EventSummary aeventsummary[], ProxMatchContent aproxmatchcontent[], Card acard[]) {
        // The base class handles the result before navigation starts.
        super.onMoviesResult(ltkrequest, singlesearchinformation, resultdescription, aeventsummary, aproxmatchcontent, acard);
        // Every movie result passes true and panel.searchName on unchanged.
        AppNavigator.getInstance().getNavigationController().showMovieResults(ltkrequest, singlesearchinformation, aeventsummary, aproxmatchcontent, true, panel.searchName);
    }

    @Override
    public void onSearchResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, Card acard[]) {
        super.onSearchResult(ltkrequest, singlesearchinformation, acard);
        // A single result is opened directly, otherwise the list is shown
        if (acard != null && acard.length == 1)
            panel.showCard(acard[0]);
        else
            panel.handleSearchResult(ltkrequest, singlesearchinformation, acard);
    }

    @Override
    public void onTheatersResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, EventSummary aeventsummary[], Card acard[]) {
        super.onTheatersResult(ltkrequest, singlesearchinformation, aeventsummary, acard);
        // Theater results follow the same order and arguments as movie results.
        AppNavigator.getInstance().getNavigationController().showTheaterResults(ltkrequest, singlesearchinformation, aeventsummary, acard, true, panel.searchName);
    }
}
