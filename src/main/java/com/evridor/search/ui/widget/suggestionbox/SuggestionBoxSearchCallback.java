package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * The control's shared callback for keyword and suggestion searches. It keeps the request each
 * search creates, so the control cancels it when the next search starts.
 */
class SuggestionBoxSearchCallback extends SearchCallback {

    final SuggestionBoxControl control;

    SuggestionBoxSearchCallback(SuggestionBoxControl control) {
        this.control = control;
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        control.mLastSearchRequest = request;
        super.onSearchRequestCreated(request);
    }
}
