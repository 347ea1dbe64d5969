/*
 * Decides what happens when a recent entry is picked. When detail search is off, or the place has
 * no filter entries, the card goes straight to the selection listener. Otherwise a detail search
 * runs first, and its first result card is reported instead. The nested callback stores each
 * request it is told about in mLastSearchRequest, so the next pick can cancel it. It falls back to
 * the picked card on an empty result, an error or a timeout. RecentsListView drives it through
 * handleRecentSelected and onSwipeTogo.
 */
package com.evridor.search.ui.widget.recent;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentSelectedListener;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentsViewEventListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Fuel;

public class RecentsControl
{
  private LocationProvider locationProvider;
  private SearchListener searchListener;
  OnRecentSelectedListener recentSelectedListener;
  private LTKContext ltkContext;
  /**
   * Set by DetailSearchCallback.onSearchRequestCreated; handleRecentSelected cancels and clears it
   * before starting another detail search, so an earlier search is cancelled when a new pick
   * starts one.
   */
  protected LTKRequest mLastSearchRequest;
  /**
   * Starts true; when false, every pick skips the detail search and goes straight to the selection
   * listener.
   */
  private boolean detailSearchEnabled = true;
  private OnRecentsViewEventListener viewEventListener;

  /**
   * The Context and widget arguments are not kept; only the LTK context and location provider are
   * stored, for later detail searches.
   */
  RecentsControl(LTKContext ltkContext, Context context, LocationProvider locationProvider, RecentsWidget widget)
  {
    this.ltkContext = ltkContext;
    this.locationProvider = locationProvider;
  }

  public void setDetailSearchEnabled(boolean enable)
  {
    detailSearchEnabled = enable;
  }

  public void setOnRecentSelectedListener(OnRecentSelectedListener l)
  {
    recentSelectedListener = l;
  }

  public void setOnViewEventListener(OnRecentsViewEventListener l)
  {
    viewEventListener = l;
  }

  public void setSearchListener(SearchListener searchListener) {
    this.searchListener = searchListener;
  }

  void handleRecentSelected(Card card)
  {
    if (card != null) {
      // Tagging before either branch means the listener sees "recents" as the input source whether
      // or not a detail search follows.
      card.setInputSource("recents");
    }
    if (!detailSearchEnabled) {
      if (recentSelectedListener != null)
        recentSelectedListener.onRecentSelected(card);
    }
    else {
      SearchFilter filter = card.getPlace().getSearchFilter();
      // Only a filter holding at least one entry triggers a detail search; a null filter or a
      // count of 0 sends the picked card to the listener unchanged.
      if ((filter != null) && (filter.getFilterCount() != 0)) {
        if (mLastSearchRequest != null) {
          mLastSearchRequest.cancelRequest();
          mLastSearchRequest = null;
        }
        SingleSearchParams params = new SingleSearchParams(new DetailSearchCallback(this, searchListener, card));
        params.setPlace(card.getPlace());
        // Favourite places get an invocation context naming the recents list item; other places
        // leave it unset here.
        if (PlaceUtil.isFavoritePlace(card.getPlace())) {
          params.setInvocationContext(new InvocationContext("search", "recents-list", "recents", "list-item"));
        }

        SearchHelper.searchDetails(this.ltkContext, this.locationProvider, params);
      }
      else if (recentSelectedListener != null)
        recentSelectedListener.onRecentSelected(card);
    }
  }

  void onSwipeTogo(Card card)
  {
    if (viewEventListener != null)
      viewEventListener.onSwipeTogo(card);
  }

  static class DetailSearchCallback extends SearchCallback
  {
    final RecentsControl control;
    final Card card;

    DetailSearchCallback(RecentsControl control, SearchListener listener, Card card)
    {
      super(listener);
      this.control = control;
      this.card = card;
    }

    @Override
    public void onSearchResult(SearchResult result) {
      // The base handling runs before the selection is reported.
      super.onSearchResult(result);
      Card[] cards = result.getCards();

      // With at least one card, the first replaces the picked card and gets the same "recents"
      // tag; with none, the picked card is reported, so a set listener hears of the pick either
      // way.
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
      // On error the pick still completes, with the original card and no detail data.
      if (control.recentSelectedListener != null)
        control.recentSelectedListener.onRecentSelected(this.card);
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request)
    {
      super.onSearchRequestCreated(request);
      // Storing the request here is what lets handleRecentSelected cancel it on the next pick.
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
}
