/*
 * Starts searches for the UI and keeps only the latest one alive. Each query builds a params
 * object around the caller's SearchCallback, usually wrapped in a TrackingSearchCallback that adds
 * each started request to pendingRequests. applyParams then copies the advertisement flag, cancels
 * every pending request and stores the params before a SearchHelper call sends the search, so the
 * new request is recorded only after the set has been cleared. requestSyncInterest bypasses
 * applyParams and leaves pending searches running.
 */
package com.evridor.search.ui.internal.search;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.search.params.InterestSearchParams;
import com.evridor.search.ui.internal.search.params.MovieTheaterSearchParams;
import com.evridor.search.ui.internal.search.params.QuickSearchParams;
import com.evridor.search.ui.internal.search.params.SearchParams;
import com.evridor.search.ui.internal.search.params.SingleSearchParams;
import com.evridor.search.ui.internal.search.params.SuggestionListParams;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * INTERNAL CLASS : DO NOT USE
 */

public class SearchWrapper {

    /**
     * Raw set of LTKRequest objects, package-visible so TrackingSearchCallback can add to it;
     * emptied by cancelPendingRequests.
     */
    Set pendingRequests = new HashSet();
    private LTKContext ltkContext;
    private LocationProvider locationProvider;
    private SearchParams searchParams;
    /**
     * Defaults to true and is copied into each params object when a query is built, so changing it
     * does not affect searches already sent.
     */
    private boolean wantAdvertisement = true;

    public SearchWrapper(LTKContext ltkContext, Context context, LocationProvider locationProvider) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
    }

    /**
     * Each query calls this before its SearchHelper call, so requests from earlier queries are
     * cancelled before the new one can be recorded.
     */
    private void applyParams(SearchParams params) {
        params.setWantAdvertisement(isWantAdvertisement());
        cancelPendingRequests();
        this.searchParams = params;
    }

    private void applyInvocationContext(SearchParams params, QuickSearch quickSearch) {
        String target = "user-shortcuts";
        // Defaults to user shortcuts; only a first quick search whose suggest match reports
        // isDefault switches the target to default shortcuts.
        if (quickSearch != null && quickSearch.getSuggestMatch() != null) {
            target = quickSearch.getSuggestMatch().isDefault() ? "default-shortcuts" : "user-shortcuts";
        }

        InvocationContext tally = new InvocationContext("search", "explore", target, "button");
        params.setInvocationContext(tally);
    }

    private void cancelPendingRequests() {
        if (!pendingRequests.isEmpty()) {
            Iterator iter = pendingRequests.iterator();
            while (iter.hasNext()) {
                LTKRequest req = (LTKRequest) iter.next();
                // Null entries in the set are skipped rather than cancelled.
                if (req != null) {
                    req.cancelRequest();
                }
            }
        }
        pendingRequests.clear();
    }

    public boolean isWantAdvertisement() {
        return wantAdvertisement;
    }

    public void query(RelatedSearch relatedSearch, SearchCallback searchCallback) {

    }

    public void query(Suggestion suggestion, SearchCallback searchCallback) {
        SingleSearchParams params = new SingleSearchParams(
                new TrackingSearchCallback(this, searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        params.setSuggestion(suggestion);
        applyParams(params);
        SearchHelper.searchCards(ltkContext, locationProvider, params);
    }

    public void query(String keyword, Coordinates coordinates, SearchCallback searchCallback) {
        SingleSearchParams params = new SingleSearchParams(
                new TrackingSearchCallback(this, searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        params.setKeyword(keyword);
        // coordinates must be non-null, since its latitude and longitude are read to set the
        // search region.
        params.setRegion(new SearchRegion(coordinates.getLatitude(), coordinates.getLongitude()));
        applyParams(params);
        SearchHelper.searchCards(ltkContext, locationProvider, params);
    }

    public void query(String keyword, SearchCallback searchCallback) {
        // Delegates with searchAddressOnly false, so a plain keyword search is not limited to
        // addresses.
        query(keyword, searchCallback, false);
    }

    public void query(String keyword, SearchCallback searchCallback, boolean searchAddressOnly) {
        SingleSearchParams params = new SingleSearchParams(
                new TrackingSearchCallback(this, searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        params.setSearchAddressOnly(searchAddressOnly);
        params.setKeyword(keyword);
        applyParams(params);
        SearchHelper.searchCards(ltkContext, locationProvider, params);
    }

    public void query(Interest[] interests, Coordinates coordinates, SearchCallback searchCallback) {
        InterestSearchParams params = new InterestSearchParams(new TrackingSearchCallback(this,
                searchCallback));
        params.setWantAdvertisement(isWantAdvertisement());
        applyParams(params);
        query(interests, searchCallback);
    }

    public void query(Interest[] interests, SearchCallback searchCallback) {
        // A null array starts nothing; a single "custom" interest becomes a keyword search on its
        // name, a single "movie" interest becomes a movie search, and anything else, including an
        // empty array or several interests, becomes an interest search.
        if(interests != null) {
            if (interests.length == 1) {
                if ("custom".equals(interests[0].getType())) {
                    query(interests[0].getName(), searchCallback);
                    return;
                } else if ("movie".equals(interests[0].getType())) {
                    // Gets the caller's callback unwrapped, so TrackingSearchCallback does not
                    // record this request in pendingRequests.
                    MovieTheaterSearchParams params = new MovieTheaterSearchParams(searchCallback);
                    params.setWantAdvertisement(isWantAdvertisement());
                    applyParams(params);
                    SearchHelper.searchMovies(ltkContext, locationProvider, params);
                    return;
                }
            }
            InterestSearchParams params = new InterestSearchParams(new TrackingSearchCallback(
                    this, searchCallback));
            params.setWantAdvertisement(isWantAdvertisement());
            applyParams(params);
            params.setInterests(interests);
            SearchHelper.searchCards(ltkContext, locationProvider, params);
        }
    }

    public void query(QuickSearch[] quickSearchs, SearchCallback searchCallback) {
        query(quickSearchs, searchCallback, null);
    }

    public void query(QuickSearch[] quickSearchs, SearchCallback searchCallback, byte[] routeId) {
        // Null or empty input returns silently without cancelling pending searches.
        if (quickSearchs == null || quickSearchs.length == 0) {
            return;
        }

        // Only the first quick search decides the mode: if its first icon is "movie", a
        // now-in-theater movie search runs and the rest of the array is not used; otherwise the
        // whole array goes to a quick search.
        if (quickSearchs[0].getIcons() != null && quickSearchs[0].getIcons().length > 0 && "movie".equals(
                quickSearchs[0].getIcons()[0])) {
            MovieTheaterSearchParams params = new MovieTheaterSearchParams(searchCallback);
            // routeId is null when called through the two-argument overload.
            params.setRouteId(routeId);
            applyParams(params);
            params.setMovieType("NowInTheater");
            applyInvocationContext(params, quickSearchs[0]);
            SearchHelper.searchMovies(ltkContext, locationProvider, params);
        } else {
            QuickSearchParams params = new QuickSearchParams(new TrackingSearchCallback(this,
                    searchCallback));
            params.setRouteId(routeId);
            applyParams(params);
            params.setQuickSearchs(quickSearchs);
            applyInvocationContext(params, quickSearchs[0]);
            SearchHelper.searchCardsByQuickSearch(ltkContext, locationProvider, params);
        }
    }

    public void requestSyncInterest(SearchCallback searchCallback) {
        SuggestionListParams params = new SuggestionListParams(searchCallback);
        params.setWantAdvertisement(isWantAdvertisement());
        params.setWantIconId(true);

        SearchHelper.requestSyncInterest(ltkContext, params, locationProvider);
    }

    public void setWantAdvertisement(boolean wantAdvertisement) {
        this.wantAdvertisement = wantAdvertisement;
    }
}
