/*
 * Search listener for movie detail results. It turns on the detail list's loading-more indicator,
 * forwards the result to the wrapped SearchListener and logs it. It then has the showtimes adapter
 * load the returned theater cards with the captured events listener.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$15 extends SearchListenerAdapter
{
  final DetailViewBuilder builder;
  final DetailViewlEventsListener listener;

  DetailViewBuilder$15(DetailViewBuilder builder, SearchListener searchListener, DetailViewlEventsListener listener)
  {
    super(searchListener);
    this.builder = builder;
    this.listener = listener;
  }

  @Override
  public void onMovieDetailResult(LTKRequest request, SingleSearchInformation information, ProxMatchContent content, Card[] cards)
  {
    // The indicator is enabled before the wrapped listener runs, the reverse of the order in
    // DetailViewBuilder$14, so it is already on while that listener handles the result.
    this.builder.detailList.setLoadingMoreIndicatorEnabled(true);
    super.onMovieDetailResult(request, information, content, cards);
    SUKDebugUtils.logP(DetailView.TAG, "Theaters Result Returned: ");
    // Passes false as the last argument; DetailViewBuilder$16 passes true and also clears
    // suggestionPending.
    this.builder.showtimesAdapter.loadTheaters(request, information, cards, this.listener, false);
  }
}
