/*
 * Reacts to focus changes of the query text field, where initialize installs it. Gaining focus
 * shows the soft keyboard, losing focus hides it, and in both cases the box background is switched
 * to match.
 */
package com.evridor.search.ui.widget.suggestionbox;

import android.view.View;

import com.evridor.search.ui.internal.utils.WindowUtils;

class QueryBoxFocusListener implements View.OnFocusChangeListener {
    private final SuggestionBoxView outerView;

    QueryBoxFocusListener(SuggestionBoxView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            WindowUtils.showKeyboard(outerView.getContext(), v);
        } else {
            WindowUtils.hideKeyboard(outerView.getContext(), outerView.getWindowToken());
        }
        // This has an effect only when the default background is in use.
        outerView.setViewBg(hasFocus);
    }
}
