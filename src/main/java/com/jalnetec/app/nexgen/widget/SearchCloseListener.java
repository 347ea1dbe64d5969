/*
 * Tears down search state when the SearchView closes. It logs a clear event and cancels the
 * in-flight request recorded by SearchResultListener.onSearchRequestCreated. It also resets
 * firstCallbackDone, so SearchResultListener drops the next callback, then stops the progress
 * wheel.
 */
package com.jalnetec.app.nexgen.widget;

import android.widget.SearchView;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.search.AppNavigator;

class SearchCloseListener implements SearchView.OnCloseListener {
    
    final SuggestionBoxWrapper owner;
    
    SearchCloseListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onClose() {
        AnalyticsService.getInstance().handleLogSSBClearEvent();
        if (owner.currentRequest != null) {
            owner.currentRequest.cancelRequest();
        }
        // reset firstCallbackDone when search closes
        owner.firstCallbackDone = false;
        owner.suggestionBox.dismissProgressWheel();
        // A true result tells SearchView to skip its default close handling, which clears the text
        // and drops focus.
        return AppNavigator.getInstance().getNavigationController().onSearchClosed();
    }

}//End SearchCloseListener
