package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.views.SlidingLayout;

/**
 * The main screen's search box: wires the suggestion box's listeners to the search controller,
 * keeps the query being searched and covers the map while the box has focus.
 */
public class SuggestionBoxWrapper {
    final String tag = SuggestionBoxWrapper.class.getSimpleName();

    final Context context;
    /** The sliding container the box sits in. */
    final SlidingLayout overlay;
    final SuggestionBoxView suggestionBox;
    /** The mask over the map, shown while the box has focus. */
    final View headerView;
    /** The mask over the main panel, shown while the box has focus. */
    final LinearLayout coverView;

    boolean focused = false;
    /** False until the box's first search callback, which is dropped (see SearchResultListener). */
    boolean firstCallbackDone = false;
    String query = "";
    LTKRequest currentRequest;
    long queryStartTime;
    /** Set when a suggestion list or movie tip was held back. */
    boolean suppressed = false;
    /** While set, suggestion lists are not shown. */
    boolean blocked = false;
    boolean suggestionShown = false;
    boolean movieTipShown = false;

    public SuggestionBoxWrapper(Context context, SlidingLayout container, SuggestionBoxView suggestionBox,
            View squareOverlay, LinearLayout mainOverlay) {
        this.context = context;
        this.overlay = container;
        this.suggestionBox = suggestionBox;
        this.headerView = squareOverlay;
        this.coverView = mainOverlay;

        suggestionBox.setOnQueryTextListener(new QueryTextListener(this));
        suggestionBox.setOnCloseListener(new SearchCloseListener(this));
        suggestionBox.setOnQueryTextFocusChangedListener(new FocusChangeListener(this));
        suggestionBox.setOnBeforeSuggestionShowUpListener(new BeforeSuggestionShowListener(this));
        suggestionBox.setOnSuggestionShowUpListener(new SuggestionShowUpListener(this));
        suggestionBox.setOnSuggestionDismissListener(new SuggestionDismissListener(this));
        suggestionBox.getControl().setSearchListener(new SearchResultListener(this));
        suggestionBox.getControl().setSearchQueryListener(new SearchQuerySubmitListener(this));
        suggestionBox.getControl().setOnMovieTipClickListener(new MovieTipClickListener(this));
    }

    /** A suggestion was picked: its search is under way, so its results are shown. */
    void startSearch(String query) {
        this.query = query;
        firstCallbackDone = true;
        suggestionBox.showProgressWheel();
    }

    /** Lays the suggestion list under the box, as wide as the box, for the orientation. */
    void updateLayout(boolean isLandscape) {
        int width = isLandscape ? overlay.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        if (width > 0) {
            suggestionBox.setSuggestionListWidth(width);
        }
        if (focused && suggestionShown) {
            suggestionBox.post(new ShowSuggestionListTask(this));
        }
    }

    void updateSuggestionState(boolean suggestionShown, boolean movieTipShown) {
        this.suggestionShown = suggestionShown;
        this.movieTipShown = movieTipShown;
    }

    void onSuggestionShown() {
        suppressed = false;
    }

    public boolean isSearchFocused() {
        return focused;
    }

    public void clearFocus() {
        suggestionBox.clearFocus();
    }

    public boolean hasQueryText() {
        String text = getQueryText();
        return text != null && text.length() > 0;
    }

    public void setIconified(boolean iconified) {
        suggestionBox.setIconified(iconified);
    }

    /** A search is active while the box has focus or its results are awaited. */
    public boolean isSearchActive() {
        return focused || (query != null && query.length() > 0);
    }

    public String getQueryText() {
        CharSequence text = suggestionBox.getQuery();
        return text == null ? null : text.toString();
    }
}
