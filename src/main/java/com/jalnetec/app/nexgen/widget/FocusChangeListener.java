/*
 * Switches the suggestion box wrapper between its focused and unfocused layouts as the search
 * field gains or loses focus. On focus the header and cover views appear and the controller shows
 * suggestions. On loss those views are set GONE, suggestions are hidden and the open list is
 * dismissed.
 */
package com.jalnetec.app.nexgen.widget;

import android.content.res.Configuration;
import android.view.View;

import com.evridor.analytics.AnalyticsService;
import com.jalnetec.app.nexgen.search.AppNavigator;

class FocusChangeListener implements View.OnFocusChangeListener {

    final SuggestionBoxWrapper owner;

    FocusChangeListener(final SuggestionBoxWrapper suggestionBoxWrapper) {
        this.owner = suggestionBoxWrapper;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusChange(View v, boolean isFocused) {
        if (isFocused) {
            // Only focus gains are logged as a search box click.
            AnalyticsService.getInstance().handleLogSSBClickEvent();
            owner.focused = true;
            // Orientation is read on every change rather than cached, so a rotation since the last
            // focus change still yields the matching layout.
            boolean isLandscape = owner.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            owner.updateLayout(isLandscape);
            owner.headerView.setVisibility(View.VISIBLE);
            owner.coverView.setVisibility(View.VISIBLE);
            AppNavigator.getInstance().getNavigationController().showSuggestions();
        } else {
            owner.focused = false;
            boolean isLandscape = owner.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            owner.updateLayout(isLandscape);
            owner.headerView.setVisibility(View.GONE);
            owner.coverView.setVisibility(View.GONE);
            AppNavigator.getInstance().getNavigationController().hideSuggestions();
            owner.suggestionBox.dismissSuggestionList();
        }
    }
}
