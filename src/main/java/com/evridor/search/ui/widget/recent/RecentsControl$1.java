package com.evridor.search.ui.widget.recent;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

/**
 * Callback for one recent selection; on error or timeout the original card is delivered, so a
 * selection is still reported.
 */
class RecentsControl$1 extends SearchCallback
{
  final RecentsControl control;
  final Card card;

  RecentsControl$1(RecentsControl control, SearchListener listener, Card card)
  {
    super(listener);
    this.control = control;
    this.card = card;
  }

  @Override
  public void onSearchResult(SearchResult result) {
    super.onSearchResult(result);
    Card[] cards = result.getCards();

    // Only the first returned card is passed on, re-tagged because it is a new object from the
    // search.
    if ((cards != null) && (cards.length > 0) && (control.recentSelectedListener != null)) {
      cards[0].setInputSource("recents");
      control.recentSelectedListener.onRecentSelected(cards[0]);
      Fuel.disableCheapestPrice();
    } else if (control.recentSelectedListener != null) {
      control.recentSelectedListener.onRecentSelected(this.card);
    }
  }

  @Override
  public void onSearchError(SearchException e, LTKRequest request)
  {
    super.onSearchError(e, request);
    if (control.recentSelectedListener != null)
      control.recentSelectedListener.onRecentSelected(this.card);
  }

  @Override
  public void onSearchRequestCreated(LTKRequest request)
  {
    super.onSearchRequestCreated(request);
    // Kept so the next selection can cancel this request.
    control.mLastSearchRequest = request;
  }

  @Override
  public void onRequestTimeOut(LTKRequest request)
  {
    super.onRequestTimeOut(request);
    if (control.recentSelectedListener != null)
      control.recentSelectedListener.onRecentSelected(this.card);
  }
}
