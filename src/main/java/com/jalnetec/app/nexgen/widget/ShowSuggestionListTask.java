/*
 * Runnable that shows the wrapper's suggestion list when run, packaged this way so the call can be
 * posted or scheduled.
 */
package com.jalnetec.app.nexgen.widget;

class ShowSuggestionListTask implements Runnable {
    
    final SuggestionBoxWrapper owner;
    
    ShowSuggestionListTask(final SuggestionBoxWrapper owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.suggestionBox.showSuggestionList();
    }

}
