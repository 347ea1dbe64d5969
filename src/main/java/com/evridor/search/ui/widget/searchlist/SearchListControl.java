/*
 * Drives a search result list. First-page queries go through a SearchWrapper with one shared
 * callback whose listener the host supplies, while paging, bookmark toggling, card selection and
 * swipe events are relayed between the list view, a ListViewHandler and host listeners. The stored
 * request and search information are the paging state: setData or a completed next-page search
 * replaces them, and loadMore reads them to ask for the following page. A loadingMore flag keeps
 * one next-page request pending at a time, and the timeout, cancel, error and result paths each
 * clear it. A ListViewHandler must be set before setData is called or a page returns, since both
 * use it without a null check.
 */
package com.evridor.search.ui.widget.searchlist;

import android.content.Context;
import android.view.View;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.RelatedSearch;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.Suggestion;

public class SearchListControl {
    private LTKContext ltkContext;
    Context mContext;

    private LocationProvider locationProvider;

    private SearchWrapper searchWrapper;
    /**
     * Shared by every query overload; setSearchListener installs the host listener on it, and
     * loadMore copies that listener into its own per-page callback.
     */
    private SearchCallback searchCallback = new SearchCallback();

    private OnResultListViewEventListener onViewEventListener;
    private OnCardSelectedListener onCardSelectedListener;
    OnDataUpdatedListener onDataUpdatedListener;

    /**
     * Receives card updates and errors; it is used without a null check in setData and in the
     * loadMore callbacks.
     */
    ListViewHandler listViewHandler;
    private FavoriteList favoriteList;
    private SearchListView listView;

    // search requests, parameters & states
    SingleSearchInformation searchInfo;
    SingleSearchRequest searchRequest;
    private boolean wantAdvertisement = true;
    /**
     * True from the moment searchNext is issued until the page callback reports timeout,
     * cancellation, error or a result.
     */
    boolean loadingMore = false;

    /**
     * Builds its own SearchWrapper from the same context and location provider, and fetches the
     * favorites list once here for later bookmark toggles.
     */
    SearchListControl(LTKContext ltkContext, Context mContext, LocationProvider locationProvider,
            SearchListView listView) {
        this.searchWrapper = new SearchWrapper(ltkContext, mContext, locationProvider);
        this.locationProvider = locationProvider;
        this.ltkContext = ltkContext;
        this.listView = listView;
        this.mContext = mContext;
        this.favoriteList = PlaceUtil.getFavoriteList(ltkContext);
    }

    /**
     * Returns at once unless a request and info are stored, the info reports more results and no
     * page load is pending; for example, a second call while the page-two request is still out
     * does nothing.
     */
    void loadMore() {
        if (searchRequest != null && searchInfo != null && searchInfo.hasMoreResults()
                && !loadingMore) {
            SUKDebugUtils.logP(SearchListView.TAG, "Loading more start at: ");

            // Built on the current host listener so the host still hears every event, while the
            // overrides update the list and the paging state.
            SearchCallback searchCallback = new SearchCallback(this.searchCallback
                    .getSearchListener()) {
                @Override
                public void onRequestTimeOut(LTKRequest request) {
                    super.onRequestTimeOut(request);
                    listViewHandler.showError(mContext
                            .getString(R.string.ltk_suk_request_timeout));
                    loadingMore = false;
                    SUKDebugUtils.logP(SearchListView.TAG, "Loading more onRequestTimeOut at: ");
                }

                @Override
                public void onSearchCanceled() {
                    super.onSearchCanceled();
                    loadingMore = false;
                }

                @Override
                public void onSearchError(SearchException searchEx, LTKRequest request) {
                    super.onSearchError(searchEx, request);
                    String errMsg = SearchException.getReadableErrorMsg(mContext, searchEx);
                    if (errMsg != null) {
                    }
                    listViewHandler.onSearchError(searchEx);
                    loadingMore = false;
                    SUKDebugUtils.logP(SearchListView.TAG, "Loading more error at: ");
                }

                @Override
                public void onSearchResult(SearchResult searchResult) {
                    super.onSearchResult(searchResult);

                    // The request and info from this result replace the stored ones, so the next
                    // loadMore continues from this page instead of asking for the same one again.
                    SearchListControl.this.searchInfo = searchResult.getSingleSearchInformation();
                    SearchListControl.this.searchRequest = searchResult
                            .getSingleSearchRequest();

                    // Passes true as the loadMore flag, where setData passes false.
                    listViewHandler.updateCards(searchResult.getCards(), true);

                    if (onDataUpdatedListener != null) {
                        // The listener receives getData(), which reads the cards from the list
                        // view rather than only searchResult.getCards().
                        onDataUpdatedListener.onDataUpdated(getData());
                    }
                    loadingMore = false;
                    SUKDebugUtils
                            .logP(SearchListView.TAG, "Loading more result returned at: ");
                }
            };

            SingleSearchParams params = new SingleSearchParams(searchCallback);
            params.setWantAdvertisement(isWantAdvertisement());
            params.setSearchRequest(getSearchRequest());
            params.setSearchInfo(getSearchInfo());
            params.setInvocationContext(new InvocationContext("search", "poi-list", "server",
                    "search-result-list"));
            SearchHelper.searchNext(ltkContext, locationProvider, params);
            // Set once the request is issued, which makes further loadMore calls return until a
            // callback override clears it.
            loadingMore = true;
        }
    }

    /**
     * Calls both overloads, so a listener gets two calls for each selection; OnCardSelectedAdapter
     * lets an implementer fill in just one.
     */
    void notifyCardSelected(View anchorView, Card[] cards, int position) {
        if (onCardSelectedListener != null) {
            onCardSelectedListener.onCardSelected(anchorView, cards, position);
            onCardSelectedListener.onCardSelected(cards, position);
        }
    }

    /**
     * The card's current bookmark state picks the action: a bookmarked place is removed, any other
     * is added. The observer is attached before the change so it is the one in place when the list
     * changes.
     */
    void toggleBookmark(LTKContext context, Card currentItem, DataSetObserver dataSetObserver) {
        FavoritePlace addFav = PlaceUtil.getFavoritePlace(currentItem.getPlace());
        this.favoriteList.setDataSetObserver(dataSetObserver);
        if (currentItem.isBookmarked()) {
            this.favoriteList.remove(addFav);
        } else {
            this.favoriteList.add(addFav);
        }
    }

    void setListViewHandler(ListViewHandler listViewHandler) {
        this.listViewHandler = listViewHandler;
    }

    void notifySwipeToGo(Card card) {
        if (onViewEventListener != null) {
            onViewEventListener.onSwipeTogo(card);
        }
    }

    /**
     * Null when no list view was given.
     */
    public Card[] getData() {
        return listView != null ? listView.getData() : null;
    }

    SingleSearchInformation getSearchInfo() {
        return searchInfo;
    }

    SingleSearchRequest getSearchRequest() {
        return searchRequest;
    }

    boolean hasMoreResults() {
        // False before any data has been set.
        return searchInfo == null ? false : searchInfo.hasMoreResults();
    }

    public boolean isWantAdvertisement() {
        return wantAdvertisement;
    }

    public void query(RelatedSearch relatedSearch) {
        searchWrapper.query(relatedSearch, searchCallback);
    }

    public void query(Suggestion suggestion) {
        searchWrapper.query(suggestion, searchCallback);
    }

    public void query(String query) {
        searchWrapper.query(query, searchCallback);
    }

    public void query(String query, Coordinates coorNearBy) {
        searchWrapper.query(query, coorNearBy, searchCallback);
    }

    public void query(Interest[] interests) {
        searchWrapper.query(interests, searchCallback);
    }

    public void query(Interest[] interests, Coordinates coorNearBy) {
        searchWrapper.query(interests, coorNearBy, searchCallback);
    }

    /**
     * The request is stored only if it is a SingleSearchRequest; otherwise the previous request
     * stays while the info is still replaced. The data listener runs after the handler has the new
     * cards.
     */
    public void setData(LTKRequest request, SingleSearchInformation info, Card[] cards) {
        if (request instanceof SingleSearchRequest) {
            this.searchRequest = (SingleSearchRequest) request;
        }
        this.searchInfo = info;
        listViewHandler.updateCards(cards, false);
        if (onDataUpdatedListener != null) {
            onDataUpdatedListener.onDataUpdated(getData());
        }
    }

    public void setOnCardSelectedListener(OnCardSelectedListener onCardSelectedListener) {
        this.onCardSelectedListener = onCardSelectedListener;
    }

    public void setOnDataUpdatedListener(OnDataUpdatedListener onDataUpdatedListener) {
        this.onDataUpdatedListener = onDataUpdatedListener;
    }

    public void setOnViewEventListener(OnResultListViewEventListener onViewEvent) {
        this.onViewEventListener = onViewEvent;
    }

    /**
     * loadMore reads this listener each time it builds a page callback, so a new listener also
     * applies to later pages.
     */
    public void setSearchListener(SearchListener searchListener) {
        searchCallback.setSearchListener(searchListener);
    }

    public void setWantAdvertisement(boolean wantAdvertisement) {
        this.wantAdvertisement = wantAdvertisement;
    }

    /**
     * notifyCardSelected calls both methods for every selection.
     */
    public interface OnCardSelectedListener {
        /**
         * NOTE: Use onCardSelected handler with 3 parameters to get anchorView object
         */
        public void onCardSelected(Card[] cards, int position);

        public void onCardSelected(View anchorView, Card[] cards, int position);
    }

    public interface OnDataUpdatedListener {
        public void onDataUpdated(Card[] cards);
    }

    public interface OnResultListViewEventListener {
        void onSwipeTogo(Card card);
    }

    /**
     * Empty bodies let a subclass override only the overload it needs.
     */
    public static class OnCardSelectedAdapter implements OnCardSelectedListener {
        @Override
        public void onCardSelected(Card[] cards, int position) {
        }

        @Override
        public void onCardSelected(View anchorView, Card[] cards, int position) {
        }
    }

    /**
     * updateCards gets false for data passed to setData and true for a page returned by loadMore.
     */
    interface ListViewHandler {
        public void updateCards(Card[] cards, boolean loadMore);

        public void onSearchError(SearchException searchException);

        public void showError(String errMsg);
    }
}
