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

/**
 * Passes explore events to the registered listeners and runs quick-search queries through a
 * SearchWrapper.
 */
public class ExploreControl {
    private static String prefsName = "com.evridor.search.ui.widget.explore";
    private static String prefKeyAddButtonClicked = "PREF_KEY_IS_ADD_BUTTON_CLICKED";
    protected LTKRequest mLastSearchRequest;
    private ExploreControl.OnExploreViewEventListener eventListener;
    private OnInterestSelectedListener interestListener;
    private SearchCallback searchCallback = new ExploreSearchCallback(this);
    private LTKContext ltkContext;
    private SearchWrapper searchWrapper;

    public ExploreControl(LTKContext paramLTKContext, Context paramContext, LocationProvider paramLocationProvider) {
        ltkContext = paramLTKContext;
        searchWrapper = new SearchWrapper(paramLTKContext, paramContext, paramLocationProvider);
    }

    static void saveAddButtonClicked(Context paramContext, boolean paramBoolean) {
        // Mode 0 is MODE_PRIVATE. apply() writes to disk in the background, but isAddButtonClicked
        // in the same process sees the new value at once.
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putBoolean(prefKeyAddButtonClicked, paramBoolean);
        localEditor.apply();
    }

    static boolean isAddButtonClicked(Context paramContext) {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(prefsName, 0);
        // Returns false until a value has been saved.
        return localSharedPreferences.getBoolean(prefKeyAddButtonClicked, false);
    }

    void notifyAddInterestButtonClicked() {
        if (this.eventListener != null) this.eventListener.onAddInterestButtonClicked();
    }

    /**
     * The interest listener is told before the search starts. Both receive a single-element array.
     */
    void selectQuickSearch(QuickSearch paramQuickSearch) {
        if (this.interestListener != null)
            this.interestListener.onQuickSearchSelected(new QuickSearch[]{paramQuickSearch});
        startSearch(new QuickSearch[]{paramQuickSearch});
    }

    /**
     * Cancels and clears any request held in mLastSearchRequest before starting the new query.
     */
    void startSearch(QuickSearch... paramArrayOfQuickSearch) {
        if (mLastSearchRequest != null) {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        if (this.searchCallback != null)
            this.searchWrapper.query(paramArrayOfQuickSearch, this.searchCallback);
    }

    /**
     * The listener gets an array copy of the list before the list is saved as the user's quick
     * searches.
     */
    void updateSelectedInterests(List<QuickSearch> paramList) {
        if (this.eventListener != null)
            this.eventListener.onUpdateSelectedInterests((QuickSearch[]) paramList
                    .toArray(new QuickSearch[0]));
        DataSourceManager.Interests.updateUserQuickSearchs(ltkContext, paramList);
    }

    List<QuickSearch> getQuickSearchList() {
        return DataSourceManager.Interests.getUserQuickSearchs(ltkContext);
    }

    public boolean isWantAdvertisement() {
        return searchWrapper.isWantAdvertisement();
    }

    public void setOnInterestSelectedListener(OnInterestSelectedListener paramOnInterestSelectedListener) {
        this.interestListener = paramOnInterestSelectedListener;
    }

    public void setOnViewEventListener(ExploreControl.OnExploreViewEventListener paramOnExploreViewEventListener) {
        this.eventListener = paramOnExploreViewEventListener;
    }

    public void setSearchListner(SearchListener paramSearchListener) {
        this.searchCallback.setSearchListener(paramSearchListener);
    }

    public void setWantAdvertisement(boolean paramBoolean) {
        searchWrapper.setWantAdvertisement(paramBoolean);
    }
}
