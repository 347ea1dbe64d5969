/*
 * Links the explore UI to search and to stored interests. selectQuickSearch tells the interest
 * listener, then starts a query through the search wrapper, and the last tracked request is
 * cancelled first. Selected interests go to the event listener and are saved through
 * DataSourceManager. A flag in private shared preferences records whether the add button was
 * clicked.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

import java.util.List;

public class ExploreControl {
    private static String prefsName = "com.evridor.search.ui.widget.explore";
    private static String prefKeyAddButtonClicked = "PREF_KEY_IS_ADD_BUTTON_CLICKED";
    /**
     * Cancelled and cleared at the start of each search, so at most one request is tracked.
     */
    protected LTKRequest mLastSearchRequest;
    private ExploreControl.OnExploreViewEventListener eventListener;
    private OnInterestSelectedListener interestListener;
    /**
     * Created with this control; setSearchListner passes the app's listener through to it.
     */
    private SearchCallback searchCallback = new ExploreSearchCallback(this);
    private LTKContext ltkContext;
    private SearchWrapper searchWrapper;

    public ExploreControl(LTKContext ltkContext, Context context, LocationProvider locationProvider) {
        this.ltkContext = ltkContext;
        searchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
    }

    static void saveAddButtonClicked(Context context, boolean clicked) {
        // apply() writes to disk in the background, but isAddButtonClicked
        // in the same process sees the new value at once.
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the flag under a single fixed key, so each call overwrites the last value.
        editor.putBoolean(prefKeyAddButtonClicked, clicked);
        editor.apply();
    }

    static boolean isAddButtonClicked(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Gives false when the flag has never been saved.
        return preferences.getBoolean(prefKeyAddButtonClicked, false);
    }

    void notifyAddInterestButtonClicked() {
        if (this.eventListener != null) this.eventListener.onAddInterestButtonClicked();
    }

    void selectQuickSearch(QuickSearch quickSearch) {
        // The listener gets a one-element array and is told before the query starts.
        if (this.interestListener != null)
            this.interestListener.onQuickSearchSelected(new QuickSearch[]{quickSearch});
        startSearch(new QuickSearch[]{quickSearch});
    }

    void startSearch(QuickSearch... quickSearches) {
        if (mLastSearchRequest != null) {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        if (this.searchCallback != null)
            this.searchWrapper.query(quickSearches, this.searchCallback);
    }

    void updateSelectedInterests(List<QuickSearch> quickSearches) {
        if (this.eventListener != null)
            this.eventListener.onUpdateSelectedInterests(quickSearches
                    .toArray(new QuickSearch[0]));
        // Listeners get an array copy of the list before it is saved as the user's quick searches.
        DataSourceManager.Interests.updateUserQuickSearchs(ltkContext, quickSearches);
    }

    List<QuickSearch> getQuickSearchList() {
        return DataSourceManager.Interests.getUserQuickSearchs(ltkContext);
    }

    public boolean isWantAdvertisement() {
        return searchWrapper.isWantAdvertisement();
    }

    public void setOnInterestSelectedListener(OnInterestSelectedListener listener) {
        this.interestListener = listener;
    }

    public void setOnViewEventListener(ExploreControl.OnExploreViewEventListener listener) {
        this.eventListener = listener;
    }

    public void setSearchListner(SearchListener listener) {
        this.searchCallback.setSearchListener(listener);
    }

    public void setWantAdvertisement(boolean wantAdvertisement) {
        searchWrapper.setWantAdvertisement(wantAdvertisement);
    }
}
