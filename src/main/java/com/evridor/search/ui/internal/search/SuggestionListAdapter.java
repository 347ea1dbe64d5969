/*
 * Turns suggestion-list events from the interest sync into calls on a SearchCallback. Each event
 * is passed to the base listener first. Cancels, errors, timeouts and lists are then forwarded,
 * while start, progress and completion go only to the base class.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SuggestionListInformation;
import com.evridor.search.singlesearch.SuggestionListRequest;
import com.evridor.search.ui.common.SearchException;

class SuggestionListAdapter extends SuggestionListListenerImpl {

	private SearchCallback callback;

	public SuggestionListAdapter(SearchCallback callback) {
		super();
		this.callback = callback;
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
		// The base listener sees the error before the callback receives it wrapped in a
		// SearchException.
		super.onRequestError(exception, request);
		callback.onSearchError(new SearchException(exception), request);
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
	public void onSuggestionList(SuggestionListInformation result, SuggestionListRequest request) {
		super.onSuggestionList(result, request);
		// The list information and its request are bundled into a SearchResult, the same type the
		// other adapters deliver.
		SearchResult searchResult = new SearchResult(result, request);
		callback.onSearchResult(searchResult);
	}
}
