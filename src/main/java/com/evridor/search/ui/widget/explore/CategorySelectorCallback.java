/*
 * Fills the category selector once a search ends, and swaps its progress bar for the scroll view.
 * A timeout, an error or a result with no suggestions each show the stored quick search groups. A
 * result with suggestions is converted into groups by the view instead. Each handler calls the
 * superclass first, then fills the groups, then reveals them.
 */
package com.evridor.search.ui.widget.explore;

import android.view.View;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.DataSourceManager;

class CategorySelectorCallback extends SearchCallback {
    final CategorySelectorView view;

    CategorySelectorCallback(CategorySelectorView view) {
        this.view = view;
    }

    /**
     * Called after showGroups in every path, so the scroll view only appears once it holds groups.
     */
    private void showResultView() {
        view.progressBar.setVisibility(View.GONE);
        view.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Without this fallback a timed-out request would leave the selector showing its spinner with
     * nothing to pick.
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {
        super.onRequestTimeOut(request);
        view.showGroups(DataSourceManager.Interests
                .getQuickSearchGroups(view.ltkContext));
        showResultView();

    }

    @Override
    public void onSearchError(SearchException searchException,
            LTKRequest request) {
        super.onSearchError(searchException, request);
        view.showGroups(DataSourceManager.Interests
                .getQuickSearchGroups(view.ltkContext));
        showResultView();

    }

    @Override
    public void onSearchResult(SearchResult result) {
        super.onSearchResult(result);
        SuggestionListInformation info = result.getSuggestionListInformation();
        // With zero results it falls back to the stored quick search groups.
        if (info.getResultCount() > 0) {

            view.showGroups(view.convertToGroups(info));
            showResultView();
        } else {
            view.showGroups(DataSourceManager.Interests
                    .getQuickSearchGroups(view.ltkContext));
            showResultView();
        }
    }
}
