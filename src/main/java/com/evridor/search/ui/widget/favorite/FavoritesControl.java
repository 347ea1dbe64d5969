/*
 * Turns a clicked favorite or super favorite into one selection event, tracks which places are
 * super favorites and keeps route info per place for the view. A favorite whose place carries a
 * search filter is first resolved by a detail search, which cancels the previous request recorded
 * in onSearchRequestCreated. On result, error or timeout the listener gets a single card.
 * setSuperFavorites keeps at most four places and announces only those missing from the previous
 * set; installing a new added-listener clears that set, so every place counts as new again.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.RouteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoritesControl
{

    /**
     * Cap used by setSuperFavorites; results past the first four are dropped.
     */
    public static final int MAX_SUPER_FAVORITE_SIZE = 4;

    private Map routeInfos = new HashMap();

    /**
     * Places from the last accepted setSuperFavorites call, or null before one or after a new
     * added-listener is set.
     */
    private List superFavorites;

    private FavoritesControl.OnFavoriteSelectedListener favoriteSelectedListener;

    private FavoritesControl.OnSuperFavoriteAddedListener superFavoriteAddedListener;

    private SearchListener searchListener;

    /**
     * The location provider to get the current location
     */
    private LocationProvider locationProvider;

    private FavoritesWidget widget;

    private LTKContext ltkContext;

    /**
     * Request of the latest filter detail search, cancelled before the next one starts.
     */
    protected LTKRequest mLastSearchRequest;

    FavoritesControl(LTKContext context, Context ctx, LocationProvider pro, FavoritesWidget widget)
    {
        ltkContext = context;
        this.locationProvider = pro;
        this.widget = widget;

    }

    private void selectFavorite(final Card card, final boolean superFavorite)
    {
        SearchFilter filter = card.getPlace().getSearchFilter();
        if (filter == null || filter.getFilterCount() == 0)
        {
            notifySelected(new Card[] { card }, superFavorite);
            return;
        }
        if (mLastSearchRequest != null)
        {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        SingleSearchParams params = new SingleSearchParams(new SearchCallback(searchListener) {

            @Override
            public void onRequestTimeOut(LTKRequest request)
            {
                super.onRequestTimeOut(request);
                notifySelected(new Card[] { card }, superFavorite);
            }

            @Override
            public void onSearchError(SearchException ex, LTKRequest request)
            {
                super.onSearchError(ex, request);
                notifySelected(new Card[] { card }, superFavorite);
            }

            @Override
            public void onSearchRequestCreated(LTKRequest request)
            {
                super.onSearchRequestCreated(request);
                mLastSearchRequest = request;
            }

            @Override
            public void onSearchResult(SearchResult result)
            {
                super.onSearchResult(result);
                Card[] cards = result.getCards();
                if (cards != null && cards.length > 0 && cards[0].getPlace() != null)
                {
                    // The resolved card keeps the favorite's own name and row id, so it still
                    // points at the stored favorite.
                    cards[0].setName(card.getName());
                    cards[0].getPlace().setRowId(card.getPlace().getRowId());
                    Fuel.disableCheapestPrice();
                }
                // Falls back to the original card when no cards came back; if the first card has
                // no place, the cards are delivered unchanged.
                notifySelected(cards != null && cards.length > 0 ? cards : new Card[] { card }, superFavorite);
            }
        });
        params.setPlace(card.getPlace());
        InvocationContext ic = new InvocationContext("search", "favorites-list", "favorites", "list-item");
        params.setInvocationContext(ic);
        SearchHelper.searchDetails(ltkContext, locationProvider, params);
    }

    private void notifySelected(Card[] results, boolean superFavorite)
    {
        // Only the first card is delivered; an empty array or missing listener drops the
        // selection.
        if (results == null || results.length <= 0)
        {
            return;
        }
        if (favoriteSelectedListener != null)
        {
            if (superFavorite)
            {
                favoriteSelectedListener.onSuperFavoriteSelected(results[0]);
            }
            else
            {
                favoriteSelectedListener.onFavoriteSelected(results[0]);
            }

        }
    }

    /**
     * Filters by FavoritePlace equality against the current set; with no set yet, the input list
     * itself is returned, so every place counts as new.
     */
    private List excludeSuperFavorites(List results)
    {
        if (superFavorites == null)
        {
            return results;
        }

        List<FavoritePlace> list = new ArrayList<FavoritePlace>();
        for (FavoritePlace fp : (List<FavoritePlace>) results)
        {
            if (!superFavorites.contains(fp))
            {
                list.add(fp);
            }
        }
        return list;
    }

    List getSuperFavoriteList()
    {
        return superFavorites;
    }

    /**
     * Add route info into super favorite item
     * 
     * @param place the target {@link com.evridor.common.data.FavoritePlace}
     * @param ri the route info for the target place
     */
    public void addSuperFavoriteRouteInfo(FavoritePlace place, RouteInfo ri)
    {
        // The cast requires the widget to be a FavoritesView; the view is told to redraw with the
        // new route.
        routeInfos.put(place, ri);
        ((FavoritesView) widget).notifyListChanged();
    }

    void onFavoriteClicked(Card card)
    {
        selectFavorite(card, false);
    }

    /**
     * A null or empty list, or no added-listener, leaves the stored set unchanged.
     */
    void setSuperFavorites(List results)
    {
        if (results == null || results.size() <= 0)
        {
            return;
        }

        if (superFavoriteAddedListener != null)
        {
            List favorites = new ArrayList(MAX_SUPER_FAVORITE_SIZE);
            // Only the first four cards are taken, e.g. six results keep indexes 0 to 3, and each
            // card's place is cast to FavoritePlace.
            for (int i = 0; i < results.size() && i < MAX_SUPER_FAVORITE_SIZE; i++)
            {
                favorites.add((FavoritePlace) ((Card) results.get(i)).getPlace());
            }
            // New places are computed against the previous set before it is replaced, so a known
            // place is not announced twice.
            List onlyNewSF = excludeSuperFavorites(favorites);
            superFavorites = favorites;
            if (onlyNewSF != null && onlyNewSF.size() > 0)
            {
                superFavoriteAddedListener
                        .onSuperFavoriteAdded((FavoritePlace[]) onlyNewSF.toArray(new FavoritePlace[onlyNewSF.size()]));
            }

        }
    }

    /**
     * Gets favorites super.
     * 
     * @return the favorites super
     */
    public FavoritePlace[] getSuperFavorites()
    {
        if (superFavorites == null)
        {
            return null;
        }
        return (FavoritePlace[]) superFavorites.toArray(new FavoritePlace[superFavorites.size()]);
    }

    void onSuperFavoriteSelected(Card card)
    {
        selectFavorite(card, true);
    }

    public void setOnFavoriteSelectedListener(FavoritesControl.OnFavoriteSelectedListener listener)
    {
        this.favoriteSelectedListener = listener;
    }

    public void setOnSuperFavoriteAddedListener(FavoritesControl.OnSuperFavoriteAddedListener listener)
    {
        this.superFavoriteAddedListener = listener;
        // Clearing the set makes the next setSuperFavorites report all its places to the new
        // listener.
        superFavorites = null;
        ((FavoritesView) widget).refershList();
    }

    public void setSearchListener(SearchListener searchListener)
    {
        this.searchListener = searchListener;
    }

    Map getRouteInfos()
    {
        return routeInfos;
    }

}
