/*
 * Wraps a caller's focus listener for the query field so that the box background still follows
 * focus, with the caller's listener run first. Installing it replaces the keyboard-handling
 * listener that initialize set.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.view.View;

class QueryFocusChangeListener implements View.OnFocusChangeListener {
    private final View.OnFocusChangeListener wrappedListener;

    private final SuggestionBoxView outerView;

    QueryFocusChangeListener(SuggestionBoxView outerView, View.OnFocusChangeListener wrappedListener) {
        this.outerView = outerView;
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        wrappedListener.onFocusChange(v, hasFocus);
        outerView.setViewBg(hasFocus);
    }
}
