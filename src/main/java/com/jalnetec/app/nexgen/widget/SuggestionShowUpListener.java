/*
 * Relays the suggestion box's show-up event to the wrapper's onSuggestionShown and adds no logic
 * of its own.
 */
package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxWidget.OnSuggestionShowUpListener;

class SuggestionShowUpListener implements OnSuggestionShowUpListener {
    
    final SuggestionBoxWrapper owner;
    
    SuggestionShowUpListener(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onShowUp() {
        owner.onSuggestionShown();
    }

}
