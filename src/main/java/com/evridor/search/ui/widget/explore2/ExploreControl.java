package com.evridor.search.ui.widget.explore2;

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
 * Control managing the logic behind explore view. {@code ExploreControl} mainly
 * manages the shortcuts, providing methods for getting and updating the
 * shortcuts and static methods recording whether the add button was clicked.
 * Furthermore, it wraps search related APIs for fetching the selected shortcut.
 */

public class ExploreControl {

    /**
     * The callback interface invoked when the quick search list updated.
     */
    public interface OnQuickSearchsUpdatedListener {

        /**
         * Called when the quick search list updated.
         *
         * @param quickSearches the updated quick searches.
         */
        void onQuickSearchUpdated(QuickSearch[] quickSearches);
    }

    /**
     * Shared preferences file and key for the add-button flag. Both are static, so every
     * ExploreControl in the process reads and writes the same flag.
     */
    private static String prefsFileName = "com.evridor.search.ui.widget.explore";

    private static String addButtonClickedKey = "PREF_KEY_IS_ADD_BUTTON_CLICKED";

    private Context context;
    private SearchWrapper searchWrapper;

    private LTKContext ltkContext;

    private SearchCallback searchCallback;

    private OnInterestSelectedListener interestListener;

    private OnQuickSearchsUpdatedListener quickSearchsUpdatedListener;
    
    /**
     * Set by the search callback when a request is created, and cleared once that request is
     * cancelled.
     */
    protected LTKRequest mLastSearchRequest;

    /**
     * Instantiates a new explore control.
     * 
     * @param ltkContext
     *            the ltk context
     * @param context
     *            the context
     * @param locationProvider
     *            the location provider
     */
    public ExploreControl(LTKContext ltkContext, Context context,
            LocationProvider locationProvider) {
        // searchCallback is never null after construction, which lets setSearchListner dereference
        // it directly.
        searchCallback = new ExploreSearchCallback(this);
        this.ltkContext = ltkContext;
        this.context = context;
        searchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
    }

    /**
     * apply() writes to disk asynchronously, but a read in the same process sees the new value at
     * once.
     */
    static void saveAddButtonClicked(Context context, boolean added) {
        SharedPreferences shareprefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareprefs.edit();
        editor.putBoolean(addButtonClickedKey, added);
        editor.apply();
    }

    /**
     * Returns false when nothing has been saved yet.
     */
    static boolean isAddButtonClicked(Context context) {
        SharedPreferences shareprefs = context.getSharedPreferences(
                prefsFileName, Context.MODE_PRIVATE);
        return shareprefs.getBoolean(addButtonClickedKey, false);
    }

    /**
     * Removes qs from the new quick searches before notifying the listener and starting the
     * search.
     */
    void selectQuickSearch(QuickSearch qs) {
        DataSourceManager.Interests.removeNewQuickSearch(context, qs);
        if (interestListener != null) {
            interestListener.onQuickSearchSelected(new QuickSearch[] { qs });
        }
        search(qs);
    }

    /**
     * Keeps only one search in flight by cancelling the previous request first. Calling with no
     * arguments still queries, with an empty array.
     */
    void search(QuickSearch... quicksearchs) {
        if (mLastSearchRequest != null) {
            mLastSearchRequest.cancelRequest();
            mLastSearchRequest = null;
        }
        if (searchCallback != null) {
            searchWrapper.query(quicksearchs, searchCallback);
        }
    }

    /**
     * The listener receives an array copy of the list before the list is persisted.
     */
    void saveQuickSearchs(List<QuickSearch> quickSearches) {
        if (quickSearchsUpdatedListener != null) {
            quickSearchsUpdatedListener.onQuickSearchUpdated(quickSearches
                    .toArray(new QuickSearch[] {}));
        }
        DataSourceManager.Interests.updateUserQuickSearchs(ltkContext,
                quickSearches);
    }

    /**
     * Fetched from DataSourceManager on every call, with no caching here.
     */
    List<QuickSearch> getQuickSearchList() {
        return DataSourceManager.Interests.getUserQuickSearchs(ltkContext);
    }

    /**
     * Whether or not the search results will contain the advertisements.
     * 
     * @return true, if the search results will contain the advertisements.
     */
    public boolean isWantAdvertisement() {
        return searchWrapper.isWantAdvertisement();
    }

    /**
     * Sets the on interest selected listener.
     * 
     * @param listener
     *            the new on interest selected listener
     */
    public void setOnInterestSelectedListener(OnInterestSelectedListener listener) {
        this.interestListener = listener;
    }

    /**
     * Sets the listener that will be notified when the quick search list is
     * updated.
     * 
     * @param listener
     *            the new on quick searchs updated listener
     */
    public void setOnQuickSearchsUpdatedListener(
            OnQuickSearchsUpdatedListener listener) {
        this.quickSearchsUpdatedListener = listener;
    }

    /**
     * Set the search listener. Results of the searches triggered by this
     * control will be forwarded to this listener for further handling.
     * 
     * @param listener
     *            the new custom search listner
     */
    public void setSearchListner(SearchListener listener) {
        // Applies to every search this control runs, since they all share searchCallback.
        searchCallback.setSearchListener(listener);
    }

    /**
     * Sets whether or not wants the Advertisement block to be included in
     * search result.
     * 
     * @param wantAdvertisement
     *            the value to be set.
     */
    public void setWantAdvertisement(boolean wantAdvertisement) {
        searchWrapper.setWantAdvertisement(wantAdvertisement);
    }

}
