/*
 * Turns suggestion-search events into calls on a SearchCallback. Each event is passed to the base
 * listener first. Cancels, timeouts and suggestions are then forwarded, while errors use a
 * suggestion-specific callback method.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SuggestionSearchInformation;
import com.evridor.search.singlesearch.SuggestionSearchRequest;
import com.evridor.search.ui.common.SearchException;

class SuggestionSearchAdapter extends SuggestionSearchListenerImpl {
	private SearchCallback callback;

	SuggestionSearchAdapter(SearchCallback searchCallback) {
		super();
		this.callback = searchCallback;
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		super.onRequestCancelled(request);
		callback.onSearchCanceled();
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
		super.onRequestComplete(request);
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		super.onRequestError(exception, request);
		// Errors go to onSuggestionSearchError instead of onSearchError, so the callback can tell
		// a failed suggestion lookup from a failed search.
		callback.onSuggestionSearchError(new SearchException(exception), request);
	}

	@Override
	public void onRequestProgress(int progress, LTKRequest request) {
		super.onRequestProgress(progress, request);
	}

	@Override
	public void onRequestStart(LTKRequest request) {
		super.onRequestStart(request);
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		super.onRequestTimeOut(request);
		callback.onRequestTimeOut(request);
	}

	@Override
	public void onSuggestionSearch(SuggestionSearchInformation result, SuggestionSearchRequest request) {
		super.onSuggestionSearch(result, request);
		// Suggestion results reach the callback through the same onSearchResult used by full
		// searches, bundled with their request.
		SearchResult searchResult = new SearchResult(result, request);
		callback.onSearchResult(searchResult);
	}
}
