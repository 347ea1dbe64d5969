/*
 * Search listener for theater detail results. It forwards each result to the wrapped
 * SearchListener first, then has the builder's showtimes adapter show the theater's movies and
 * clears the adapter's searchPending flag.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$10 extends SearchListenerAdapter
{
  final DetailViewBuilder builder;

  DetailViewBuilder$10(DetailViewBuilder builder, SearchListener searchListener)
  {
    super(searchListener);
    this.builder = builder;
  }

  @Override
  public void onTheaterDetailResult(LTKRequest request, SingleSearchInformation information, Card card)
  {
    super.onTheaterDetailResult(request, information, card);
    // The events listener is read from builder.cardState when the result arrives, not captured
    // when this object is built. The last argument is true, where DetailViewBuilder$14 passes
    // false.
    builder.showtimesAdapter.showMovies(request, information, card, builder.cardState.eventsListener, true);
    builder.showtimesAdapter.searchPending = false;
  }
}
