/*
 * Listens to scrolling of the suggestion list. Each scroll-state change hides the soft keyboard,
 * and both callbacks are passed on to the listener given through setOnSuggestionScrollListener, if
 * one is set.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.widget.AbsListView;

import com.evridor.search.ui.internal.utils.WindowUtils;

class PopupScrollListener implements AbsListView.OnScrollListener {
    private final SuggestionBoxView outerView;

    PopupScrollListener(SuggestionBoxView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (outerView.scrollListener != null) {
            outerView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every state change, including a return to idle, so the keyboard is already
        // hidden before the caller's listener is told.
        WindowUtils.hideKeyboard(outerView.getContext(), outerView.getWindowToken());
        if (outerView.scrollListener != null) {
            outerView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
