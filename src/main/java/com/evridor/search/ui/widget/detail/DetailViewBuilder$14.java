/*
 * Search listener for theater detail results. It forwards each result to the wrapped
 * SearchListener and logs its arrival. It then turns on the detail list's loading-more indicator
 * and has the showtimes adapter show the movies, using the listener captured at construction.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$14 extends SearchListenerAdapter
{
  final DetailViewBuilder builder;
  final DetailViewlEventsListener listener;

  DetailViewBuilder$14(DetailViewBuilder builder, SearchListener searchListener, DetailViewlEventsListener listener)
  {
    super(searchListener);
    this.builder = builder;
    this.listener = listener;
  }

  @Override
  public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation information, Card card)
  {
    super.onTheaterDetailResult(request, information, card);
    SUKDebugUtils.logP(DetailView.TAG, "Movies Results Returned: ");
    this.builder.detailList.setLoadingMoreIndicatorEnabled(true);
    // Passes false as the last argument and leaves searchPending untouched; DetailViewBuilder$10
    // passes true and clears that flag.
    this.builder.showtimesAdapter.showMovies(request, information, card, this.listener, false);
  }
}
