/*
 * Routes a chosen contact card to listeners, either directly or after a detail search that
 * enriches it first. selectCard decides whether a search is needed, and searchDetails runs it
 * through SearchHelper with a callback. On success, that callback copies the contact's phone
 * number and name onto the first result card. It then hands that card to the swipe or selection
 * listener. The listeners and searchListener come from the public setters, are read when events
 * fire, and may be null.
 */
package com.evridor.search.ui.widget.contact;

import android.content.Context;
import android.widget.Toast;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

public class ContactsControl {
    Context                     mContext;
    private LocationProvider    locationProvider;
    private SearchListener      searchListener;

    OnContactSelectedListener      contactSelectedListener;
    OnContactsViewEventListener    viewEventListener;

    private boolean                        detailSearchEnabled  = true;
    private LTKContext                     ltkContext           = null;
    /**
     * Set by onSearchRequestCreated; selectCard cancels and clears it before starting a new detail
     * search, while the swipe path does not.
     */
    protected LTKRequest                   mLastSearchRequest   = null;

    ContactsControl(LTKContext context, Context c, LocationProvider provider, ContactsWidget widget) {
        ltkContext = context;
        mContext = c;
        locationProvider = provider;
    }

    /**
     * With detail search off, or a place with a null filter or zero filters, the card goes
     * straight to contactSelectedListener. Otherwise, for example with two filters, the previous
     * request is cancelled and searchDetails(card, false) replaces the card with a search result.
     */
    void selectCard(Card card) {
        if (!detailSearchEnabled) {
            if (contactSelectedListener != null)
                contactSelectedListener.onContactSelected(card);

        } else { // detailSearchEnabled
            // The card and its place must be non-null, since both are dereferenced here.
            SearchFilter filter = card.getPlace().getSearchFilter();
            if (filter == null || filter.getFilterCount() == 0) {
                if (contactSelectedListener != null)
                    contactSelectedListener.onContactSelected(card);
            } else {
                if (mLastSearchRequest != null) {
                    mLastSearchRequest.cancelRequest();
                    mLastSearchRequest = null;
                }

                searchDetails(card, false);
            }

        }

    }

    void searchDetails(final Card card, final boolean swipeToGo) {
        // searchListener is captured when this callback is built, so a listener set later does not
        // reach a search already started.
        SingleSearchParams params = new SingleSearchParams(new SearchCallback(searchListener) {
            @Override
            public void onRequestTimeOut(LTKRequest request) {
                super.onRequestTimeOut(request);
                Toast toast = Toast.makeText(mContext, "Request timed out. Please try again.",
                        Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onSearchError(SearchException exception, LTKRequest request) {
                super.onSearchError(exception, request);
                Toast toast = Toast.makeText(mContext, "Address not found.", Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onSearchRequestCreated(LTKRequest request) {
                super.onSearchRequestCreated(request);
                // Store the last request
                mLastSearchRequest = request;
            }

            @Override
            public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);
                Card[] cards = result.getCards();

                // A null or empty result array calls no listener and skips
                // Fuel.disableCheapestPrice.
                if (cards != null) {
                    if (cards.length > 0) {
                        Place place = card.getPlace();
                        if (place.getPhoneNumberCount() > 0) {
                            // Only the contact's first phone number is copied onto the first
                            // result's place.
                            cards[0].getPlace().addPhoneNumber(place.getPhoneNumber(0));
                        }

                        // Both the card name and its place name are overwritten with the original
                        // contact's name, so listeners see the contact's name rather than the
                        // search result's.
                        cards[0].setName(card.getPlace().getName());

                        cards[0].getPlace().setName(card.getPlace().getName());

                        // swipeToGo picks the receiver: true goes to
                        // viewEventListener.onSwipeTogo, false goes to contactSelectedListener.
                        if (swipeToGo) {
                            if (viewEventListener != null)
                                viewEventListener.onSwipeTogo(cards[0]);

                        } else {
                            if (contactSelectedListener != null)
                                contactSelectedListener.onContactSelected(cards[0]);
                        }
                        Fuel.disableCheapestPrice();
                    }
                }
            }
        });
        params.setPlace(card.getPlace());

        // Only favorite places get this recents-list invocation context; other places keep the
        // params' default.
        if (PlaceUtil.isFavoritePlace(card.getPlace()))
            params.setInvocationContext(new InvocationContext("search", "recents-list", "recents-list", "list-item"));

        SearchHelper.searchDetails(ltkContext, locationProvider, params);
    }

    /**
     * Always runs a detail search, ignoring detailSearchEnabled and the place's filter count.
     */
    void onSwipeTogo(Card card) {
        searchDetails(card, true);
    }

    // ------------------------------------- public APIs
    public void setDetailSearchEnabled(boolean isEnabled) {
        // Read on each selectCard call, so a change applies from the next selection.
        detailSearchEnabled = isEnabled;
    }

    public void setOnContactSelectedListener(OnContactSelectedListener l) {
        contactSelectedListener = l;
    }

    public void setOnViewEventListener(OnContactsViewEventListener l) {
        viewEventListener = l;
    }

    public void setSearchListener(SearchListener l) { searchListener = l;}

    // ------------------------------------- interfaces
    public interface OnContactSelectedListener {
        public void onContactSelected(Card card);
    }

    public interface OnContactsViewEventListener {
        public void onSwipeTogo(Card card);
    }

}
