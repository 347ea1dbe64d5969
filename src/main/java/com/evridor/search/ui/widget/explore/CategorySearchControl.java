/*
 * Runs interest-suggestion searches for the category search widget and stores the interests the
 * user picks. searchSuggestions builds a SearchCallback that reports back to the view, puts the
 * keyword into a KeywordSearchParams and hands both to SearchHelper; the callback later fills or
 * clears the view's suggestion list. The query field holds the latest keyword and timer holds the
 * latest progress-wheel timer. Every in-flight request shares both, so each callback compares its
 * own keyword with query to tell whether it is still current. Listeners are optional and checked
 * for null before use.
 */
package com.evridor.search.ui.widget.explore;

import android.content.Context;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.Suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Used to hold all the data and logic for the category search widget. Represents
 * the controller in the MVC pattern.
 * 
 */
public class CategorySearchControl {

    private SearchListener searchListener;
    private OnCategorySearchViewEventListener viewEventListener;
    private OnInterestSelectedListener interestListener;
    /**
     * Milliseconds a suggestion search may run before the progress wheel appears; searches that
     * finish sooner never show it.
     */
    private static final int SEARCH_DELAY = 1000;
    Timer timer;
    /**
     * Latest keyword passed to searchSuggestions, overwritten on each call, including blank ones.
     */
    String query; 
    CategorySearchWidget view;

    /** Local UI context. */
    private Context mContext;
    /** LTK context. */
    private LTKContext ltkContext;
    /** Location provider. */
    private LocationProvider locationProvider;

    CategorySearchControl(Context context, LTKContext ltkContext,
            LocationProvider locationProvider, CategorySearchWidget view) {
        this.mContext = context;
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        this.view = view;
    }

    /**
     * Tells the interest listener first, then adds the interest to the user's stored quick
     * searches through DataSourceManager.
     */
    void selectQuickSearch(QuickSearch newInterest) {
        QuickSearch[] newInterests = {newInterest};
        if (interestListener != null) {
            interestListener.onQuickSearchSelected(newInterests);
        }
        DataSourceManager.Interests.addUserQuickSearchs(ltkContext, mContext, newInterests);
    }

    void onLeftArrowSelected() {
        if (viewEventListener != null) {
            viewEventListener.onLeftArrowSelected();
        }
    }

    public void setOnInterestSelectedListener(OnInterestSelectedListener interestListener) {
        this.interestListener = interestListener;
    }

    public void setOnViewEventListener(OnCategorySearchViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }
    
    public void setSearchListener(SearchListener searchListener){
    	this.searchListener = searchListener;
    }

    /**
     * Search interest suggestions using the given keyword.
     * 
     * @param keywords
     *            keywords to search
     */
    void searchSuggestions(final String keywords) {

        // Set before the blank check so that a cleared input also makes the callbacks of older
        // requests see that they are stale.
        this.query = keywords;
        // A null or whitespace-only keyword stops any pending wheel timer, hides the wheel and
        // reports null, which makes the view hide its list; no request is sent.
        if (keywords == null || keywords.trim().equals("")) {
            if (timer != null) {
                timer.cancel();
            }
            view.dismissProgressWheel();
            view.onSuggestionSearchComplete(null);
            return; 
        }

        SearchCallback searchCallback = new SearchCallback(searchListener) {
            @Override
            public void onSuggestionSearchStart(LTKRequest ltkRequest) {
                super.onSuggestionSearchStart(ltkRequest);
                // Only one wheel timer exists at a time: a newer search cancels the previous one
                // before scheduling its own.
                if (timer != null) {
                    timer.cancel();
                }

                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the Timer's background thread, so the view call is
                        // posted to the main loop.
                        MainLoopPosting.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgressWheel();
                            }
                        });
                    }
                };
                timer.schedule(timerTask, SEARCH_DELAY);
            }

            @Override
            public void onSuggestionSearchError(SearchException exception, LTKRequest ltkRequest) {
                super.onSearchError(exception, ltkRequest);
                // The timer is cancelled only when this request is still the latest; for an
                // outdated request the timer belongs to a newer search and is left running.
                if (timer != null && query != null && query.equals(keywords)) {                   
                    timer.cancel();
                }
                view.dismissProgressWheel();
            }

            @Override
            public void onSearchResult(SearchResult result) {
                super.onSearchResult(result);
                if (timer != null && query != null && query.equals(keywords)) {
                    timer.cancel();
                }
                view.dismissProgressWheel();
                // If the input was cleared or changed while the request was in flight, the result is dropped.
                if (StringUtils.isEmpty(query) || query.trim().equals("") || !query.equals(keywords)) {
                    // Example: typing "ca" then "caf" sends two requests; the "ca" callback finds
                    // query set to "caf" and returns here, so only the "caf" suggestions reach the
                    // view.
                    return;
                }
                // A null or empty suggestion array returns without calling the view, leaving the
                // list as it was. Null entries are skipped below, so the array sent on may be
                // shorter.
                Suggestion[] suggestions = result.getSuggestions();
                if (suggestions == null || suggestions.length == 0) {
                    return;
                }
                List<QuickSearch> boxes = new ArrayList<QuickSearch>();
                for (int i = 0; i < suggestions.length; i++) {
                    if (suggestions[i] != null) {
                        boxes.add(new QuickSearch(suggestions[i]));
                    }
                }
                view.onSuggestionSearchComplete(boxes.toArray(new QuickSearch[0]));
            }

            @Override
            public void onSearchCanceled() {
                super.onSearchCanceled();
                if (timer != null && query != null && query.equals(keywords)) {
                    timer.cancel();
                }
                view.dismissProgressWheel();
            }

            @Override
            public void onRequestTimeOut(LTKRequest ltkRequest) {
                super.onRequestTimeOut(ltkRequest);
                if (timer != null && query != null && query.equals(keywords)) {
                    timer.cancel();
                }
                view.dismissProgressWheel();
            }
        };

        KeywordSearchParams params = new KeywordSearchParams(searchCallback);
        params.setKeyword(keywords);
        // The invocation context tags the request with the add-explore screen and text-entry
        // input, the same screen id the view gives its suggestion box.
        params.setInvocationContext(new InvocationContext("search", "add-explore",
                             "user-search-input", "text-entry"));
        SearchHelper.searchInterestSuggestions(ltkContext, locationProvider, params);
    }


    /**
     * Told when the user leaves the category search by its left arrow.
     */
    public interface OnCategorySearchViewEventListener {
        /**
         * Called by onLeftArrowSelected when the view's left arrow is clicked, and only if a
         * listener is registered.
         */
        void onLeftArrowSelected();
    }
}
