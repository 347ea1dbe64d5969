package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

/**
 * Detail search callback. The selection is always delivered, falling back to the original card
 * when needed.
 */
class FavoritesControl$1 extends SearchCallback
{
  final FavoritesControl outer;
  final Card originalCard;
  final boolean superFavorite;

  FavoritesControl$1(FavoritesControl paramFavoritesControl, SearchListener paramSearchListener, Card paramCard, boolean paramBoolean)
  {
    super(paramSearchListener);
    this.outer = paramFavoritesControl;
    this.originalCard = paramCard;
    this.superFavorite = paramBoolean;
  }

  /**
   * Timeouts and errors still select, using the original card without details.
   */
  public void onRequestTimeOut(LTKRequest request)
  {
    super.onRequestTimeOut(request);

    FavoritesControl.access$2100(this.outer, new Card[] { this.originalCard }, this.superFavorite);
  }

  public void onSearchError(SearchException e, LTKRequest request)
  {
    super.onSearchError(e, request);

    FavoritesControl.access$2100(this.outer, new Card[] { this.originalCard }, this.superFavorite);
  }

  public void onSearchRequestCreated(LTKRequest request)
  {
    super.onSearchRequestCreated(request);
    // Kept so a following selection can cancel this request.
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
      cards[0].setName(this.originalCard.getName());
      cards[0].getPlace().setName(this.originalCard.getName());
      cards[0].getPlace().setRowId(this.originalCard.getPlace().getRowId());
      Fuel.disableCheapestPrice();
    }
    else if ((cards == null) || (cards.length == 0))
    {
      cards = new Card[] { this.originalCard };
    }
    FavoritesControl.access$2100(this.outer, cards, this.superFavorite);
  }
}
