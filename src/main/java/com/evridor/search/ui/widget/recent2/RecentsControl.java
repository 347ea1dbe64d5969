/*
 * Handles a picked recent entry by reporting its card to the selection listener, either directly
 * or after a detail search. A detail search runs only when detail search is enabled and the card's
 * place has a search filter with at least one filter. The search result's first card is reported
 * instead; a timeout, error or empty result reports the original card. The pending request is
 * remembered so that the next selection cancels it first. Swipe events are passed straight to the
 * view event listener.
 */
package com.evridor.search.ui.widget.recent2;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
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

public class RecentsControl {

    /**
     * Set by the callback's onSearchRequestCreated, so it holds the request for the latest detail
     * search until a new selection cancels it.
     */
    protected LTKRequest mLastSearchRequest;
    /**
     * Defaults to true, so detail searches run unless setDetailSearchEnabled(false) is called.
     */
    private boolean detailSearchEnabled = true;
    RecentsControl.OnRecentSelectedListener recentSelectedListener;
    private LTKContext ltkContext;
    private LocationProvider locationProvider;
    private SearchListener searchListener;
    private OnRecentsViewEventListener viewEventListener;

    public interface OnRecentSelectedListener {
        void onRecentSelected(Card card);
    }

    public interface OnRecentsViewEventListener {
        void onSwipeTogo(Card card);
    }

    /**
     * The Android context and widget arguments are not stored. Listeners stay null until their
     * setters run, which is why each notification below checks for null.
     */
    RecentsControl(LTKContext context, Context androidContext, LocationProvider locationProvider, RecentsWidget recentsWidget) {
        this.ltkContext = context;
        this.locationProvider = locationProvider;
    }

    /**
     * For example, with detail search on and a filter count of 2, any earlier request is cancelled
     * and a new search starts. With a count of 0 or a null filter, the card is reported at once.
     */
    void selectRecent(final Card card) {
        if (!detailSearchEnabled) {
            if (recentSelectedListener != null) {
                recentSelectedListener.onRecentSelected(card);
            }
            return;
        }
        // Requires card.getPlace() to be non-null whenever detail search is enabled.
        SearchFilter searchFilter = card.getPlace().getSearchFilter();
        if (searchFilter == null || searchFilter.getFilterCount() == 0) {
            if (recentSelectedListener != null)
                recentSelectedListener.onRecentSelected(card);
            return;
        }

        // Cancel previous request if a new one needs to be sent out
        if (mLastSearchRequest != null) {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        // searchListener is read here at call time, so setSearchListener must run before
        // selectRecent for this search to use it.
        SingleSearchParams params = new SingleSearchParams(
                new SearchCallback(searchListener) {
                    @Override
                    public void onRequestTimeOut(LTKRequest ltkRequest) {
                        super.onRequestTimeOut(ltkRequest);
                        if (recentSelectedListener != null)
                            recentSelectedListener.onRecentSelected(card);
                    }

                    @Override
                    public void onSearchError(SearchException exception, LTKRequest ltkRequest) {
                        super.onSearchError(exception, ltkRequest);
                        if (recentSelectedListener != null)
                            recentSelectedListener.onRecentSelected(card);
                    }

                    @Override
                    public void onSearchRequestCreated(LTKRequest request) {
                        super.onSearchRequestCreated(request);
                        // Keeping the request lets a later selectRecent cancel it before it
                        // finishes.
                        mLastSearchRequest = request;
                    }

                    @Override
                    public void onSearchResult(SearchResult result) {
                        super.onSearchResult(result);
                        Card[] cards = result.getCards();
                        // Only the first result card is reported; a null or empty result reports
                        // the original card.
                        if (cards != null && cards.length > 0 && recentSelectedListener != null) {
                            // Only reached with a listener set; with no listener, neither branch
                            // runs and nothing is reported.
                            recentSelectedListener.onRecentSelected(cards[0]);
                            Fuel.disableCheapestPrice();
                        } else if (recentSelectedListener != null) {
                            recentSelectedListener.onRecentSelected(card);
                        }
                    }

                }
        );
        params.setPlace(card.getPlace());
        params.setInvocationContext(new InvocationContext("search", "recents-list", "recents-list", "list-item"));
        SearchHelper.searchDetails(ltkContext, locationProvider, params);
    }

    /**
     * Dropped silently when no view event listener has been set.
     */
    void onSwipeTogo(Card card) {
        if (viewEventListener != null)
            viewEventListener.onSwipeTogo(card);
    }

    public void setDetailSearchEnabled(boolean flag) {
        detailSearchEnabled = flag;
    }

    public void setOnRecentSelectedListener(RecentsControl.OnRecentSelectedListener listener) {
        recentSelectedListener = listener;
    }

    public void setOnViewEventListener(OnRecentsViewEventListener listener) {
        viewEventListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

}
