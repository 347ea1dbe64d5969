package com.evridor.search.ui.widget.suggestionbox;

/**
 * Set on the suggestion popup itself: passes its showing on to the listener the app set on the
 * view, if any.
 */
class PopupShowUpListener implements SuggestionBoxWidget.OnSuggestionShowUpListener {

    final SuggestionBoxView outerView;

    PopupShowUpListener(SuggestionBoxView view) {
        this.outerView = view;
    }

    @Override
    public void onShowUp() {
        if (outerView.showUpListener != null) {
            outerView.showUpListener.onShowUp();
        }
    }
}
