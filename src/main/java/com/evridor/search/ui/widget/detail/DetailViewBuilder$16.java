/*
 * Search listener for movie detail results. It forwards each result to the wrapped SearchListener,
 * then loads the theater cards into the showtimes adapter and clears the adapter's
 * suggestionPending flag.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$16 extends SearchListenerAdapter
{
  final DetailViewBuilder builder;

  DetailViewBuilder$16(DetailViewBuilder builder, SearchListener searchListener)
  {
    super(searchListener);
    this.builder = builder;
  }

  @Override
  public void onMovieDetailResult(LTKRequest request, SingleSearchInformation information, ProxMatchContent content, Card[] cards)
  {
    super.onMovieDetailResult(request, information, content, cards);
    // The events listener is read from builder.movieState when the result arrives, not fixed when
    // this object is built.
    this.builder.showtimesAdapter.loadTheaters(request, information, cards, this.builder.movieState.eventsListener, true);
    this.builder.showtimesAdapter.suggestionPending = false;
  }
}
