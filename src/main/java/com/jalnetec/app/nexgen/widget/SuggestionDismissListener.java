/*
 * Takes no action when the suggestion list is dismissed; the owner is stored, but the callback
 * does not consult it.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnSuggestionDismissListener;

class SuggestionDismissListener implements OnSuggestionDismissListener {
    
    final SuggestionBoxWrapper owner;
    
    SuggestionDismissListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        //intentionally empty
    }
}
