package com.jalnetec.app.nexgen.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ResultView;
import com.jalnetec.app.nexgen.views.SlidingLayout;

/**
 * The main screen's search box: wires the suggestion box's listeners to the search controller,
 * keeps the query being searched and covers the map while the box has focus.
 */
public class SuggestionBoxWrapper implements ResultView {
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
    /* what the map view states set on the box */
    String message;
    boolean gpsTracking;
    boolean gpsEnabled;
    boolean expanded;
    boolean resumed;
    boolean listShown;
    boolean backEnabled;
    boolean running;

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

    /* ---- ResultView: the box as the map view states drive it ---- */

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void showMessage(String message) {
        this.message = message;
    }

    @Override
    public void setGpsTracking(boolean tracking) {
        gpsTracking = tracking;
    }

    @Override
    public void setGpsEnabled(boolean enabled) {
        gpsEnabled = enabled;
    }

    @Override
    public void show() {
        overlay.setVisibility(View.VISIBLE);
    }

    /** The box steps back for another view: it gives up the focus (and its suggestion list). */
    @Override
    public void hide() {
        clearFocus();
    }

    @Override
    public boolean isVisible() {
        return overlay.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void collapse(boolean animate) {
        suggestionBox.dismissSuggestionList(animate);
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void resume() {
        resumed = true;
    }

    @Override
    public void pause() {
        resumed = false;
    }

    @Override
    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    /** A suggestion list or movie tip was held back. */
    @Override
    public boolean hasPendingUpdate() {
        return suppressed;
    }

    @Override
    public void applyPendingUpdate() {
        suppressed = false;
        if (focused) {
            suggestionBox.post(new ShowSuggestionListTask(this));
        }
    }

    @Override
    public boolean isListShown() {
        return listShown;
    }

    @Override
    public void setListShown(boolean shown) {
        listShown = shown;
    }

    @Override
    public void refresh() {
    }

    /** The results left: no query is searched any more. */
    @Override
    public void clear() {
        query = "";
        currentRequest = null;
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    @Override
    public void showMain() {
        listShown = false;
        backEnabled = false;
    }

    @Override
    public void dismiss() {
        listShown = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }
}
