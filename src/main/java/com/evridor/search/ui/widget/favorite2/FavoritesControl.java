/*
 * Drives selection and pinning for the favorites list. A picked card is reported to the selection
 * listener at once, or after a detail search when its place carries search filters and detail
 * search is enabled; DetailSearchCallback reports back through notifySelected and records its
 * request so a newer selection can cancel it. Up to three cards can become super favorites; newly
 * added ones are saved to the favorite list and announced to the added-listener. Route info
 * changes are pushed to the widget, which must be a FavoritesView.
 */
package com.evridor.search.ui.widget.favorite2;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Fuel;

public class FavoritesControl
{
  private boolean detailSearchEnabled = true;
  private LTKContext ltkContext;
  private LocationProvider locationProvider;
  private FavoritesControl.OnFavoriteSelectedListener favoriteSelectedListener;
  private FavoritesControl.OnSuperFavoriteAddedListener superFavoriteAddedListener;
  private SearchListener searchListener;
  private List<FavoritePlace> superFavorites;
  private FavoritesWidget widget;
  /**
   * Keyed by FavoritePlace, so lookups depend on that class's equals and hashCode.
   */
  private Map<FavoritePlace, RouteInfo> routeInfos = new HashMap();
  /**
   * Detail search in flight, set by DetailSearchCallback when its request is created and cancelled
   * by the next selection.
   */
  protected LTKRequest mLastSearchRequest;
  /**
   * Set by filterNewFavorites when it finds a place not yet among the super favorites;
   * setSuperFavorites clears it after saving.
   */
  private boolean superFavoritesDirty = false;

  FavoritesControl(LTKContext ltkContext, Context context, LocationProvider locationProvider, FavoritesWidget widget)
  {
    this.ltkContext = ltkContext;
    this.locationProvider = locationProvider;
    this.widget = widget;
  }

  /**
   * Without filters, or with detail search switched off, the card is reported unchanged; otherwise
   * any earlier pending request is cancelled first so only the newest detail search answers.
   */
  private void selectCard(Card card, boolean superFavorite)
  {
    SearchFilter filter = card.getPlace().getSearchFilter();
    if ((filter == null) || (filter.getFilterCount() == 0) || (!this.detailSearchEnabled))
    {
      notifySelected(new Card[] { card }, superFavorite);
      return;
    }
    if (this.mLastSearchRequest != null)
    {
      this.mLastSearchRequest.cancelRequest();
      this.mLastSearchRequest = null;
    }
    SingleSearchParams params = new SingleSearchParams(new DetailSearchCallback(this, this.searchListener, card, superFavorite));
    params.setPlace(card.getPlace());
    params.setInvocationContext(new InvocationContext("search", "favorites-list", "favorites", "favorite-list"));
    SearchHelper.searchDetails(this.ltkContext, this.locationProvider, params);
  }

  /**
   * Only the first card is reported, tagged with input source "favorites"; calls with no listener
   * or no cards are dropped.
   */
  private void notifySelected(Card[] cards, boolean superFavorite)
  {
    if ((this.favoriteSelectedListener == null) || (cards == null) || (cards.length <= 0))
      return;
    cards[0].setInputSource("favorites");
    if (superFavorite)
    {
      this.favoriteSelectedListener.onSuperFavoriteSelected(cards[0]);
      return;
    }
    this.favoriteSelectedListener.onFavoriteSelected(cards[0]);
  }

  /**
   * Returns the places not already among the super favorites and marks the list dirty if there are
   * any. With no super favorites held yet, the input comes back as is and nothing is marked, so
   * every place counts as new but nothing is saved.
   */
  private List<FavoritePlace> filterNewFavorites(List<FavoritePlace> favorites)
  {
    List filterd = favorites;
    if (this.superFavorites != null)
    {
      filterd = new ArrayList();
      Iterator i = favorites.iterator();
      while (i.hasNext())
      {
        FavoritePlace place = (FavoritePlace)i.next();
        if (!this.superFavorites.contains(place))
        {
          filterd.add(place);
          this.superFavoritesDirty = true;
        }
      }
    }
    return filterd;
  }

  List<FavoritePlace> getSuperFavoriteList()
  {
    // Returns the held list itself rather than a copy; it may be null.
    return this.superFavorites;
  }

  /**
   * Each call refreshes the adapter; the widget must be a FavoritesView or the cast throws.
   */
  public void addSuperFavoriteRouteInfo(FavoritePlace favoritePlace, RouteInfo routeInfo)
  {
    this.routeInfos.put(favoritePlace, routeInfo);
    ((FavoritesView)this.widget).notifyAdapterChanged();
  }

  void selectFavorite(Card card)
  {
    selectCard(card, false);
  }

  /**
   * Ignored while no added-listener is set. Example: held [A, B, C] and cards [A, D, B, E] give
   * [A, D, B]; D is new, so the list is saved and the listener receives [D].
   */
  void setSuperFavorites(List<Card> cards)
  {
    if ((cards == null) || (cards.size() <= 0) || (this.superFavoriteAddedListener == null)) {
      return;
    }
    List favorites = new ArrayList(3);
    for (int i = 0; (i < cards.size() && (i < 3)); i++)
      favorites.add((FavoritePlace) cards.get(i).getPlace());

    // New places must be found before superFavorites is replaced, because the comparison uses the
    // old list.
    List newFavorites = filterNewFavorites(favorites);

    this.superFavorites = favorites;
    if (this.superFavoritesDirty)
    {
      saveSuperFavorites();
      this.superFavoritesDirty = false;
    }
    if ((newFavorites != null) && (newFavorites.size() > 0))
      this.superFavoriteAddedListener.onSuperFavoriteAdded((FavoritePlace[])newFavorites.toArray(new FavoritePlace[0]));
  }

  /**
   * Writes each super favorite back through FavoriteList.update, one place at a time.
   */
  void saveSuperFavorites()
  {
    if (this.superFavorites != null)
    {
      FavoriteList favList = PlaceUtil.getFavoriteList(this.ltkContext);
      Iterator i = this.superFavorites.iterator();
      while (i.hasNext())
      {
        FavoritePlace place = (FavoritePlace)i.next();
        favList.update(place);
      }
    }
  }

  public FavoritePlace[] getSuperFavorites()
  {
    // Returns a fresh array, or null while no super favorites are held.
    return this.superFavorites == null ? null : this.superFavorites.toArray(new FavoritePlace[0]);
  }

  void onSuperFavoriteSelected(Card card)
  {
    selectCard(card, true);
  }

  public void setDetailSearchEnabled(boolean enabled)
  {
    this.detailSearchEnabled = enabled;
  }

  public void setOnFavoriteSelectedListener(FavoritesControl.OnFavoriteSelectedListener onFavoriteSelectedListener)
  {
    this.favoriteSelectedListener = onFavoriteSelectedListener;
  }

  public void setOnSuperFavoriteAddedListener(FavoritesControl.OnSuperFavoriteAddedListener onSuperFavoriteAddedListener)
  {
    this.superFavoriteAddedListener = onSuperFavoriteAddedListener;
    // Dropping the held list makes the next setSuperFavorites treat all its places as new, and the
    // list view is asked to reload.
    this.superFavorites = null;
    ((FavoritesView)this.widget).refershList();
  }

  public void setSearchListener(SearchListener searchListener)
  {
    this.searchListener = searchListener;
  }

  Map<FavoritePlace, RouteInfo> getRouteInfos()
  {
    return this.routeInfos;
  }

    public abstract interface OnFavoriteSelectedListener
    {
      public abstract void onFavoriteSelected(Card card);

      public abstract void onSuperFavoriteSelected(Card card);
    }

    public abstract interface OnSuperFavoriteAddedListener
    {
      public abstract void onSuperFavoriteAdded(FavoritePlace[] places);
    }

  /**
   * Finishes a detail search for one selected card; each outcome ends in notifySelected, falling
   * back to the original card on timeout, error or an empty result.
   */
  static class DetailSearchCallback extends SearchCallback
  {
    final FavoritesControl outer;
    final Card originalCard;
    final boolean superFavorite;

    DetailSearchCallback(FavoritesControl control, SearchListener listener, Card card, boolean superFavorite)
    {
      super(listener);
      this.outer = control;
      this.originalCard = card;
      this.superFavorite = superFavorite;
    }

    public void onRequestTimeOut(LTKRequest request)
    {
      super.onRequestTimeOut(request);

      this.outer.notifySelected(new Card[] { this.originalCard }, this.superFavorite);
    }

    public void onSearchError(SearchException e, LTKRequest request)
    {
      super.onSearchError(e, request);

      this.outer.notifySelected(new Card[] { this.originalCard }, this.superFavorite);
    }

    public void onSearchRequestCreated(LTKRequest request)
    {
      super.onSearchRequestCreated(request);
      // Stored on the control so a later selectCard can cancel this request.
      this.outer.mLastSearchRequest = request;
    }

    public void onSearchResult(SearchResult searchResult)
    {
      super.onSearchResult(searchResult);

      Card[] cards = searchResult.getCards();

      if ((cards != null) && (cards.length > 0) && (cards[0].getPlace() != null))
      {
        // The detailed result keeps the favorite's name and row id, so it still refers to the stored
        // favorite. Empty results fall back to the original card.
        cards[0].setPlace(new FavoritePlace(cards[0].getPlace()));
        // The name goes on both the card and its place so either one shows the favorite's name.
        cards[0].setName(this.originalCard.getName());
        cards[0].getPlace().setName(this.originalCard.getName());
        cards[0].getPlace().setRowId(this.originalCard.getPlace().getRowId());
        Fuel.disableCheapestPrice();
      }
      else if ((cards == null) || (cards.length == 0))
      {
        cards = new Card[] { this.originalCard };
      }
      this.outer.notifySelected(cards, this.superFavorite);
    }
  }
}
