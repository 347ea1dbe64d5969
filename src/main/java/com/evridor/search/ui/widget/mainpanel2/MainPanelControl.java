/*
 * Connects the main panel view to the place lists and the search layer. loadFavorites and
 * loadRecents fetch the shared lists, attach observers that push a full array snapshot to the view
 * on every change, and push one right away. A click on a favorite or recent card whose place
 * carries a search filter starts a detail search, and the result (or the original card on timeout
 * or error) goes to the click listener. Card searches and quick searches share mLastSearchRequest,
 * so each new search cancels the one still tracked. loadFavorites must run before
 * addSuperFavoriteRouteInfo, and both loaders must run before removeListObservers or
 * updateRecentView, because those dereference the lists.
 */
package com.evridor.search.ui.widget.mainpanel2;

import android.util.Pair;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.Fuel;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.RouteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainPanelControl {

    /**
     * Target of every refresh; its context is also used to build the search wrapper.
     */
    MainPanelView panelView;

    private SearchWrapper searchWrapper;

    /**
     * The one tracked in-flight request, set from onSearchRequestCreated and cancelled and cleared
     * before any new card or quick search starts.
     */
    LTKRequest mLastSearchRequest;

    /**
     * When false, searchRecentCard hands the tapped card straight to the listener with no detail
     * search.
     */
    private boolean recentClickEnabled = true;

    PlaceList recentList;

    FavoriteList favoriteList;

    /**
     * Raw list of Pair(favorite place, route info), created on the first add; duplicates are kept
     * and findRouteInfo returns the first match.
     */
    private List superFavoriteRoutes;

    private LocationProvider locationProvider;

    private LTKContext ltkContext;

    /**
     * Listener that refreshes the panel when the user quick searches change.
     */
    private DataSourceManager.OnQuickSearchChangedListenerAdapter quickSearchListener;

    /**
     * Shared callback for quick searches; card searches build their own callbacks around its
     * search listener.
     */
    private SearchCallback searchCallback = new ControlSearchCallback(this);

    MainPanelControl(LTKContext ltkContext, LocationProvider locationProvider,
            MainPanelView mainPanelView) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        panelView = mainPanelView;
        // Built once from the constructor arguments and used only by query.
        searchWrapper = new SearchWrapper(ltkContext, mainPanelView.getContext(),
                locationProvider);
    }

    /**
     * Only the first card is reported; a null or empty array or a null listener means nothing is
     * called.
     */
    private void notifyFavoriteClicked(
            Card[] cards, MainPanelView.OnFavoriteItemClickListener listener) {
        if (null != cards && cards.length > 0) {
            if (null != listener) {
                listener.onFavoriteItemClick(cards[0]);
            }
        }
    }

    /**
     * Returns the user List of {@link QuickSearch} used to populate in the action bar.
     */
    List getQuickSearches() {
        List quickSearchs = new ArrayList();
        int count = 0;
        for (QuickSearch qs : (List<QuickSearch>) DataSourceManager.Interests.getUserQuickSearchs(ltkContext)) {
            // The check runs before adding, so after six additions the loop stops; with eight user
            // quick searches the first six, in order, are returned.
            if (count == 6) { // don't show more than 6 quick searches
                break;
            }
            quickSearchs.add(qs);
            count++;
        }
        return quickSearchs;
    }

    /**
     * Registers the DataSourceManager.OnQuickSearchChangedListener that refreshes the panel.
     */
    void registerQuickSearchListener() {
        // The adapter is created once and the same instance is passed to the manager on every
        // call.
        if (null == quickSearchListener) {
            quickSearchListener = new DataSourceManager.OnQuickSearchChangedListenerAdapter() {

                @Override
                public void onUserQuickSearchsAdded(QuickSearch[] quickSearches) {
                    panelView.refreshExploreList();
                }

                @Override
                public void onUserQuickSearchsUpdated(QuickSearch[] quickSearches) {
                    panelView.refreshExploreList();
                };
            };
        }
        DataSourceManager.Interests.addOnQuickSearchChangedListener(quickSearchListener);
    }

    /**
     * Loads the favorites and refreshes the view whenever the list changes.
     */
    void loadFavorites() {
        favoriteList = PlaceUtil.getFavoriteList(ltkContext);
        // The observer ignores which place changed and how, and always redraws the whole favorites
        // list.
        favoriteList.setDataSetObserver(new DataSetObserver() {

            @Override
            public void onNotify(Object place, State state) {
                onFavoritesChanged((FavoritePlace) place, state);
            }

            public void onFavoritesChanged(FavoritePlace favoritePlace, State state) {
                panelView.updateFavorites((FavoritePlace[]) favoriteList.toArray());
            }
        });

        // Push the current contents now; the observer only reacts to later changes.
        panelView.updateFavorites((FavoritePlace[]) favoriteList.toArray());
    }

    /**
     * Loads the recent places and refreshes the view whenever the list changes.
     */
    void loadRecents() {
        recentList = PlaceUtil.getRecentsList(ltkContext);
        recentList.setDataSetObserver(new DataSetObserver() {

            @Override
            public void onNotify(Object place, State state) {
                onRecentsChanged((com.evridor.common.data.Place) place, state);
            }

            public void onRecentsChanged(com.evridor.common.data.Place place, State state) {
                panelView.updateRecents((com.evridor.common.data.Place[]) recentList
                        .toArray());
            }
        });

        panelView.updateRecents((com.evridor.common.data.Place[]) recentList.toArray());
    }

    /**
     * Detaches the favorites and recents observers, so the shared lists no longer hold or refresh
     * the panel. loadFavorites and loadRecents attach them again.
     */
    void removeListObservers() {
        // Both lists must already be loaded, or this throws a NullPointerException.
        favoriteList.setDataSetObserver(null);
        recentList.setDataSetObserver(null);
    }

    /**
     * Linear scan comparing each stored place with PlaceUtil.equals; returns null when the list is
     * null, empty or has no match.
     */
    RouteInfo findRouteInfo(FavoritePlace fPlace) {
        if (superFavoriteRoutes != null && superFavoriteRoutes.size() > 0) {
            Iterator i = superFavoriteRoutes.iterator();
            while (i.hasNext()) {
                Pair p = (Pair) i.next();
                if (PlaceUtil.equals((com.evridor.common.data.Place) p.first, fPlace)) {
                    return (RouteInfo) p.second;
                }
            }
        }
        return null;
    }

    void searchFavoriteCard(
            final Card card, final MainPanelView.OnFavoriteItemClickListener listener) {
        SearchFilter filter = card.getPlace().getSearchFilter();
        // A place with no filter, or one with zero filters, needs no detail search.
        if (filter == null || filter.getFilterCount() == 0) {
            // no search filter: report the card as it is
            notifyFavoriteClicked(new Card[]{
                    card
            }, listener);
        } else {
            // Only one search is tracked at a time, so the previous one is cancelled before a new
            // one starts.
            if (mLastSearchRequest != null) {
                mLastSearchRequest.cancelRequest();
                mLastSearchRequest = null;
            }

            // The listener is read from the shared callback now, so a later setSearchListner call
            // does not change this search.
            SearchCallback callback =
                    new SearchCallback(searchCallback.getSearchListener()) {

                        @Override
                        public void onRequestTimeOut(LTKRequest request) {
                            // On timeout, and on error below, the original favorite card is
                            // reported instead of a result.
                            super.onRequestTimeOut(request);
                            notifyFavoriteClicked(new Card[]{
                                    card
                            }, listener);
                        }

                        @Override
                        public void onSearchError(SearchException e, LTKRequest request) {
                            super.onSearchError(e, request);
                            notifyFavoriteClicked(new Card[]{
                                    card
                            }, listener);
                        }

                        @Override
                        public void onSearchRequestCreated(LTKRequest request) {
                            super.onSearchRequestCreated(request);
                            // Record the request so a later search or query can cancel it.
                            mLastSearchRequest = request;
                        };

                        @Override
                        public void onSearchResult(SearchResult searchResult) {
                            // Calls onSearchCanceled on the shared listener before the cards are
                            // handed on.
                            getSearchListener().onSearchCanceled();
                            Card[] searchResultCards = searchResult.getCards();
                            if (null != searchResultCards && searchResultCards.length > 0) {
                                // The detailed result keeps the favorite's name and row id, so it
                                // still refers to the saved favorite.
                                if (searchResultCards[0].getPlace() != null) {
                                    // keep the favorite's name and row id on the detailed result
                                    searchResultCards[0].setName(card.getName());
                                    searchResultCards[0].getPlace().setRowId(
                                            card.getPlace().getRowId());
                                    Fuel.disableCheapestPrice();
                                }
                            }
                            // With null or empty results, notifyFavoriteClicked calls nothing, so
                            // the listener gets no card at all.
                            notifyFavoriteClicked(searchResultCards, listener);
                        };
                    };
            SingleSearchParams params = new SingleSearchParams(callback);
            params.setPlace(card.getPlace());
            // Labels the request as coming from the favorites list.
            params.setInvocationContext(new InvocationContext("search", "favorites-list",
                    "favorites", "favorite-list"));
            SearchHelper.searchDetails(
                    ltkContext, locationProvider, params);
        }
    }

    void searchRecentCard(final Card card, final MainPanelView.OnRecentItemClickListener listener) {
        // A null listener means nothing happens at all, since both branches need one.
        if (recentClickEnabled && listener != null) {
            SearchFilter filter = card.getPlace().getSearchFilter();
            if (filter == null || filter.getFilterCount() == 0) {
                // no search filter: report the card as it is
                listener.onRecentItemClick(card);
            } else {
                if (mLastSearchRequest != null) {
                    mLastSearchRequest.cancelRequest();
                    mLastSearchRequest = null;
                }

                SearchCallback callback =
                        new SearchCallback(searchCallback.getSearchListener()) {

                            @Override
                            public void onRequestTimeOut(LTKRequest request) {
                                super.onRequestTimeOut(request);
                                // Timeout and error fall back to reporting the card that was
                                // tapped.
                                listener.onRecentItemClick(card);
                            }

                            @Override
                            public void onSearchError(SearchException e, LTKRequest request) {
                                super.onSearchError(e, request);
                                listener.onRecentItemClick(card);
                            }

                            @Override
                            public void onSearchRequestCreated(LTKRequest request) {
                                super.onSearchRequestCreated(request);
                                mLastSearchRequest = request;
                            };

                            @Override
                            public void onSearchResult(SearchResult searchResult) {
                                // As with favorites, the shared listener gets onSearchCanceled
                                // before the result is used.
                                getSearchListener().onSearchCanceled();
                                Card[] searchResultCards = searchResult.getCards();
                                // Empty or null results call nothing; unlike favorites, the result
                                // card is passed on without copying the name or row id.
                                if (null != searchResultCards && searchResultCards.length > 0
                                        && listener != null) {
                                    listener.onRecentItemClick(searchResultCards[0]);
                                    Fuel.disableCheapestPrice();
                                }
                            };
                        };
                SingleSearchParams params = new SingleSearchParams(callback);
                params.setPlace(card.getPlace());
                // Labels the request as coming from the recents list.
                params.setInvocationContext(new InvocationContext("search", "recents-list",
                        "recents-list", "list-item"));
                SearchHelper.searchDetails(
                        ltkContext, locationProvider, params);
            }
        } else if (listener != null) {
            // Reached when recent clicks are disabled; the card is passed on unchanged.
            listener.onRecentItemClick(card);
        }
    }

    /**
     * Needs loadFavorites to have run, because the favorites are redrawn here so the view can pick
     * up the new route info.
     */
    public void addSuperFavoriteRouteInfo(FavoritePlace fplace, RouteInfo routeInfo) {
        if (superFavoriteRoutes == null) {
            superFavoriteRoutes = new ArrayList();
        }
        // Adding the same place again adds a second pair; lookups still return the first one.
        superFavoriteRoutes.add(new Pair(fplace, routeInfo));
        panelView.updateFavorites((FavoritePlace[]) favoriteList.toArray());
    }

    /**
     * Cancels any pending request and runs the given quick searches.
     *
     * @param quickSearchs the quick searches to run
     */
    void query(final QuickSearch... quickSearchs) {
        // Any tracked card or quick search is cancelled first, so only the new query stays
        // tracked.
        if (mLastSearchRequest != null) {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        if (searchCallback != null) {
            // The shared callback receives the results of all the given quick searches.
            searchWrapper.query(quickSearchs, searchCallback);
        }
    }

    /**
     * Keeps the list object and does not redraw the favorites.
     */
    public void clearSuperFavoriteRouteInfo() {
        if (superFavoriteRoutes != null) {
            superFavoriteRoutes.clear();
        }
    }

    public void setSearchListner(com.evridor.search.ui.common.SearchListener listener) {
        // Affects quick searches and card searches started afterwards; card searches already
        // running keep the listener they were built with.
        searchCallback.setSearchListener(listener);
    }

    public void updateRecentView() {
        // Redraws recents from the current list; loadRecents must have run first.
        panelView.updateRecents((com.evridor.common.data.Place[]) recentList.toArray());
    }

}
