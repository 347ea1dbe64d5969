/*
 * Handles touches on the query field while no suggestion list is showing. It logs a
 * search-box-selected analytics action. If suggestion requests are enabled, it also focuses the
 * field, hands the current query to the control and shows the keyboard.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.view.MotionEvent;
import android.view.View;

import com.evridor.common.InvocationContext;
import com.evridor.common.analytics.Analytics;
import com.evridor.search.ui.internal.utils.WindowUtils;

class QueryBoxTouchListener implements View.OnTouchListener {
    private final SuggestionBoxView outerView;

    QueryBoxTouchListener(SuggestionBoxView outerView) {
        this.outerView = outerView;
    }

    private void logSearchBoxSelected() {
        // Falls back to "map" when no screen id has been set.
        String source = "map";
        if (outerView.screenId != null) {
            source = outerView.screenId;
        }
        InvocationContext context = new InvocationContext();
        context.setScreenId(source);
        context.setInvocationMethod("edit-text-click");
        context.setInputSource("n/a");
        context.setSourceModule("search");
        Analytics.logUserAction("search-box-selected", context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is acted on, so one tap is logged once and not again for its move and
        // up events.
        if (!outerView.isSuggestionListShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
            logSearchBoxSelected();
            if (outerView.suggestionRequestEnabled) {
                outerView.getQueryTextView().requestFocus();
                outerView.control.handleQueryBoxClick(outerView.getQuery().toString());
                WindowUtils.showKeyboard(outerView.getContext(), v);
            }
        }
        // Returning false leaves the event unconsumed, so the text field still gets the touch for
        // its own handling.
        return false;
    }
}
