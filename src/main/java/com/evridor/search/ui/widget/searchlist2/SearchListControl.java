/*
 * Runs searches for a card list and keeps the list's search state. Keyword, suggestion, interest
 * and related-search queries go to a SearchWrapper with one shared SearchCallback. Result pages
 * arrive through setData, which replaces the list, or through loadMore, which appends further
 * pages. Both paths store the latest request and search information, pass the cards to the
 * CardListUpdater and then notify the data-updated listener. A list updater must be set before
 * setData or a loadMore result arrives, because both call it without a null check. Card selection,
 * swipes and bookmark toggling are relayed from the view to the registered listeners or to the
 * favorite list.
 */
package com.evridor.search.ui.widget.searchlist2;

import com.evridor.search.ui.R;
import android.content.Context;
import android.view.View;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.RelatedSearch;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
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

    /**
     * Receives card updates, messages and errors, and is assigned through setListUpdater.
     */
    CardListUpdater listUpdater;

    /**
     * True while a next-page request is outstanding. It keeps loadMore from sending a second
     * request until a result, error, timeout or cancel callback clears it.
     */
    boolean loadingMore = false;

    /**
     * Notified after each setData call and each loadMore result, with the list view's cards and
     * the cards just received.
     */
    SearchListControl.OnDataUpdatedListener dataUpdatedListener;

    Context mContext;

    /**
     * Builds the search wrapper from the same contexts and location provider, and loads the
     * favorite list once for later bookmark toggling.
     */
    SearchListControl(LTKContext ltkContext, Context context,
            LocationProvider locationProvider, SearchListView resultListView) {
        this.searchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
        this.locationProvider = locationProvider;
        this.ltkContext = ltkContext;
        this.resultListView = resultListView;
        mContext = context;
        favoriteList = PlaceUtil.getFavoriteList(ltkContext);
    }

    /**
     * Shared by every query overload; setSearchListener installs the outside listener here. Each
     * loadMore callback copies that listener when it is created.
     */
    private SearchCallback searchCallback = new SearchCallback();

    /**
     * Copied into each next-page request's parameters and defaults to true.
     */
    private boolean wantAdvertisement = true;

    private SearchWrapper searchWrapper;

    private LocationProvider locationProvider;

    private SearchListControl.OnCardSelectedListener cardSelectedListener;

    /**
     * Search information for the latest page. loadMore checks its hasMoreResults and passes it
     * back to fetch the next page.
     */
    SingleSearchInformation searchInfo;

    /**
     * Request for the latest page. It is replaced only when setData receives a SingleSearchRequest
     * or when a loadMore result arrives.
     */
    SingleSearchRequest searchRequest;

    private LTKContext ltkContext;

    private SearchListView resultListView;

    private SearchListControl.OnResultListViewEventListener viewEventListener;

    private FavoriteList favoriteList;

    /**
     * Does nothing unless a request and search information exist, more results are reported and no
     * load is pending. On success the callback stores the new request and information, so the
     * following call continues from that page.
     */
    void loadMore() {
        if (searchRequest != null && searchInfo != null && searchInfo.hasMoreResults() && !loadingMore) {
            SUKDebugUtils.logP(SearchListView.TAG,
                    "Loading more start at: ");
            SingleSearchParams searchParams = new SingleSearchParams(
                    new SearchCallback(searchCallback.getSearchListener()) {

                @Override
                public void onSearchResult(SearchResult searchResult) {
                    super.onSearchResult(searchResult);
                    searchInfo = searchResult.getSingleSearchInformation();
                    searchRequest = searchResult.getSingleSearchRequest();
                    // Passing true appends this page's cards after the earlier pages.
                    listUpdater.setCards(searchResult.getCards(), true);
                    if (dataUpdatedListener != null) {
                        dataUpdatedListener.onDataUpdated(getData(), searchResult.getCards());
                    }

                    // Cleared only after the updater and listener have run, so a loadMore call
                    // made from inside them is ignored.
                    loadingMore = false;
                    SUKDebugUtils.logP(SearchListView.TAG,
                            "Loading more result returned at: ");
                }

                @Override
                public void onSearchError(SearchException e, LTKRequest searchRequest) {
                    super.onSearchError(e, searchRequest);
                    String feedback = SearchException.getReadableErrorMsg(mContext, e);
                    if (feedback != null) {
                    }
                    // The request and search information stay unchanged on error, so clearing the
                    // flag lets a later loadMore request the same page again.
                    listUpdater.onSearchError(e);
                    loadingMore = false;
                    SUKDebugUtils.logP(SearchListView.TAG,
                            "Loading more error at: ");
                }

                @Override
                public void onRequestTimeOut(LTKRequest request) {
                    super.onRequestTimeOut(request);
                    // The timeout text comes from the string resources and is shown through the
                    // updater, not as an error.
                    listUpdater.showMessage(mContext.getString(R.string.ltk_suk_request_timeout));
                    loadingMore = false;
                    SUKDebugUtils.logP(SearchListView.TAG,
                            "Loading more onRequestTimeOut at: ");
                }

                @Override
                public void onSearchCanceled() {
                    super.onSearchCanceled();
                    // Cancelling only clears the flag and leaves the list and search state as they
                    // were.
                    loadingMore = false;
                }
            });

            searchParams.setWantAdvertisement(isWantAdvertisement());
            searchParams.setSearchRequest(getSearchRequest());
            searchParams.setSearchInfo(getSearchInfo()) ;

            // Tags the request as a server POI list continuation. The last known location is
            // attached as the point only when the provider returns one.
            InvocationContext invocationContext = new InvocationContext(
                    "search", "poi-list",
                    "server-poi", "list-more");
            Location location = locationProvider.requestLastLocation();
            if (location != null) {
                invocationContext.setPoint(new Coordinates(location.getLatitude(), location
                        .getLongitude()));
            }
            searchParams.setInvocationContext(invocationContext);

            SearchHelper.searchNext(ltkContext, locationProvider, searchParams);
            // Marks the page as pending, so repeated calls are ignored until one of the callbacks
            // clears the flag.
            loadingMore = true;
        }
    }

    /**
     * Both listener overloads fire for each selection, the one that takes the view first. Nothing
     * happens when no listener is set.
     */
    void notifyCardSelected(View selectedCardView, Card[] allCards, int position) {
        if (cardSelectedListener != null) {
            cardSelectedListener.onCardSelected(selectedCardView, allCards, position);
            cardSelectedListener.onCardSelected(allCards, position);
        }
    }

    /**
     * Removes the card's place from favorites when the card is bookmarked and adds it otherwise.
     * The observer is registered first so it is notified of that change.
     */
    void toggleBookmark(LTKContext context,Card card, DataSetObserver observer) {
        FavoritePlace favoritePlace = PlaceUtil.getFavoritePlace(card.getPlace());
        favoriteList.setDataSetObserver(observer);

        if (card.isBookmarked()) {
            favoriteList.remove(favoritePlace);
        } else {
            favoriteList.add(favoritePlace);
        }
    }

    void setListUpdater(CardListUpdater listUpdater) {
        this.listUpdater = listUpdater;
    }

    /**
     * Relays a swipe on a card to the view event listener, if one is set.
     */
    void notifySwipeToGo(Card card) {
        if (viewEventListener != null) {
            viewEventListener.onSwipeTogo(card);
        }
    }

    /**
     * Returns the cards the list view currently holds, or null when the control was built without
     * a view.
     */
    public Card[] getData() {
        return resultListView != null ? resultListView.getData() : null;
    }

    /**
     * Get the {@link SingleSearchInformation} of this SearchListControl
     *
     * @return the searchInfo
     */
    SingleSearchInformation getSearchInfo() {
        return searchInfo;
    }

    /**
     * Get the {@link SingleSearchRequest} of this SearchListControl
     *
     * @return the searchRequest
     */
    SingleSearchRequest getSearchRequest() {
        return searchRequest;
    }

    /**
     * False until search information has been stored, for example before the first setData.
     */
    boolean hasMoreResults() {
        return this.searchInfo == null ? false : this.searchInfo.hasMoreResults();
    }

    public boolean isWantAdvertisement() {
        return wantAdvertisement;
    }

    /**
     * Every query overload hands the shared callback to the wrapper, so all results and errors
     * reach the same search listener.
     */
    public void query(RelatedSearch relatedSearch) {
        searchWrapper.query(relatedSearch, searchCallback);
    }

    public void query(Suggestion suggestion) {
        searchWrapper.query(suggestion, searchCallback);
    }

    public void query(String keyword) {
        searchWrapper.query(keyword, searchCallback);
    }

    public void query(String keyword, Coordinates position) {
        searchWrapper.query(keyword, position, searchCallback);
    }

    public void query(Interest[] interests) {
        searchWrapper.query(interests, searchCallback);
    }

    /**
     * Start the process to query interests nearby target position.
     *
     * @param interests An array of interests to query for nearby POIs
     * @param position The position to query nearby POIs
     */
    public void query(Interest[] interests, Coordinates position) {
        searchWrapper.query(interests, position, searchCallback);
    }

    /**
     * Starts a new first page. A request that is not a SingleSearchRequest leaves the stored
     * request in place, while searchInfo is overwritten in every case; a null searchInfo stops
     * loadMore.
     */
    public void setData(LTKRequest request, SingleSearchInformation searchInfo,
            Card[] cards) {
        if (request instanceof SingleSearchRequest) {
            this.searchRequest = (SingleSearchRequest) request;
        }

        this.searchInfo = searchInfo;
        // Passing false replaces the list contents instead of appending.
        listUpdater.setCards(cards,false);
        if (dataUpdatedListener != null) {
            dataUpdatedListener.onDataUpdated(getData(), cards);
        }

    }

    public void setOnCardSelectedListener(SearchListControl.OnCardSelectedListener listener) {
        cardSelectedListener = listener;
    }

    public void setOnDataUpdatedListener(SearchListControl.OnDataUpdatedListener dataUpdatedListener) {
        this.dataUpdatedListener = dataUpdatedListener;
    }

    public void setOnViewEventListener(SearchListControl.OnResultListViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        searchCallback.setSearchListener(searchListener);
    }

    public void setWantAdvertisement(boolean wantAdvertisement) {
        this.wantAdvertisement = wantAdvertisement;
    }

    /**
     * Empty implementations, so a subclass overrides only the overload it needs.
     */
    public static class OnCardSelectedAdapter implements SearchListControl.OnCardSelectedListener {

        public void onCardSelected(View clickedCardView, Card[] allCardsInList, int selectedItemPosition) {
            // Do nothing
        }

        public void onCardSelected(Card[] allCardsInList, int selectedItemPosition) {
            // Do nothing
        }

    }

    /**
     * notifyCardSelected calls both methods for every selection.
     */
    public interface OnCardSelectedListener {

        void onCardSelected(View selectedCardView, Card[] allCards, int positioniInCardList);

        void onCardSelected(Card[] allCards, int positionInCardList);
    }

    /**
     * oldData is the list view's cards from getData at notification time; newData holds only the
     * cards from that update.
     */
    public interface OnDataUpdatedListener {

        void onDataUpdated(Card[] oldData, Card[] newData);

    }

    /**
     * Receives the card that was swiped in the list.
     */
    public interface OnResultListViewEventListener {

        void onSwipeTogo(Card card);
    }
}
