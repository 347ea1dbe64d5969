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

/**
 * Routes a chosen recent card either straight to the selection listener or through a detail search
 * first, depending on detailSearchEnabled (on by default).
 */
public class RecentsControl
{
  private LocationProvider locationProvider;
  private SearchListener searchListener;
  OnRecentSelectedListener recentSelectedListener;
  private LTKContext ltkContext;
  protected LTKRequest mLastSearchRequest;
  private boolean detailSearchEnabled = true;
  private OnRecentsViewEventListener viewEventListener;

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

  /**
   * Tags the card as coming from recents; with detail search on and a place whose search filter
   * has entries, a detail search runs and its callback delivers the card.
   */
  void handleRecentSelected(Card card)
  {
    if (card != null) {
      card.setInputSource("recents");
    }
    if (!detailSearchEnabled) {
      if (recentSelectedListener != null)
        recentSelectedListener.onRecentSelected(card);
    }
    else {
      SearchFilter filter = card.getPlace().getSearchFilter();
      if ((filter != null) && (filter.getFilterCount() != 0)) {
        // Only one detail search is kept in flight, so an older result cannot arrive after a newer
        // selection.
        if (mLastSearchRequest != null) {
          mLastSearchRequest.cancelRequest();
          mLastSearchRequest = null;
        }
        SingleSearchParams params = new SingleSearchParams(new RecentsControl$1(this, searchListener, card));
        params.setPlace(card.getPlace());
        // Favorite places get an explicit invocation context on the request; other places use the
        // default.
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
}
