/*
 * Holds the listeners and actions for the category selector. It forwards view events to an
 * optional OnCategorySelectorViewEventListener, saves picked interests through DataSourceManager
 * and runs interest sync through a SearchWrapper built in the constructor. Every listener call is
 * guarded by a null check, so the actions work with no listeners set.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchWrapper;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;

/**
 * The control of the CategorySelector widget. 
 * It reads and stores the user's interests
 * and requests their sync.
 */
public class CategorySelectorControl {

    /**
     * Listener for user behaviors involved with category selector
     * view.
     * 
     */
    public interface OnCategorySelectorViewEventListener {
        /**
         * Notify when user click quick search box.
         * @param quickSearch the clicked quick search
         */
        public void onQuickSearchClick(QuickSearch quickSearch);
        /**
         * Notify when addButton is clicked.
         * 
         */
        public void onAddButtonClick();
        /**
         * Notify when leftArrow is clicked.
         * 
         */
        public void onLeftArrowClick();
    }

    private OnCategorySelectorViewEventListener viewEventListener;
    private OnInterestSelectedListener interestListener;

    /** Local UI context. */
    private Context mContext;
    /** LTK context. */
    private LTKContext ltkContext;

    /** SearchWrapper instance. */
    private SearchWrapper searchWrapper;

    /**
     * Takes the LTK context first and the Android context second, the reverse of
     * CategorySearchControl's constructor.
     */
    CategorySelectorControl(LTKContext ltkContext, Context context, LocationProvider locationProvider) {
        this.mContext = context;
        this.ltkContext = ltkContext;
        searchWrapper = new SearchWrapper(ltkContext, context, locationProvider);
    }

    void notifyAddButtonClick() {
        if (viewEventListener != null) {
            viewEventListener.onAddButtonClick();
        }
    }

    /**
     * Wraps the caller's callback in a SearchCallbackWrapper so it receives start, result, error,
     * cancel and timeout events from the sync request.
     */
    void syncInterests(final SearchCallback callback) {
        searchWrapper.requestSyncInterest(new SearchCallbackWrapper(this, callback));
    }

    /**
     * Order: the interest listener is told, the interest is added to the user's stored quick
     * searches, and then the view listener gets the click.
     */
    void selectQuickSearch(QuickSearch newInterest) {
        QuickSearch[] newInterests = {newInterest};
        if (interestListener != null) {
            interestListener.onQuickSearchSelected(newInterests);
        }
        DataSourceManager.Interests.addUserQuickSearchs(ltkContext, mContext, new QuickSearch[]{newInterest});
        if (viewEventListener != null) {
            viewEventListener.onQuickSearchClick(newInterest);
        }
    }

    /**
     * Asks DataSourceManager whether the quick search is among the user's stored interests.
     */
    boolean isUserQuickSearch(QuickSearch quickSearch) {
        return DataSourceManager.Interests.isUserQuickSearch(ltkContext, quickSearch);
    }

    /**
     * Maps the left-arrow action to onLeftArrowClick on the view listener, if one is set.
     */
    void onLeftArrowSelected() {
        if (viewEventListener != null) {
            viewEventListener.onLeftArrowClick();
        }
    }

    public void setOnInterestSelectedListener(OnInterestSelectedListener interestListener) {
        this.interestListener = interestListener;
    }

    public void setOnViewEventListener(OnCategorySelectorViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

}
