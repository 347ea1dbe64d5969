/*
 * Turns the single-search events of a keyword search into calls on a SearchCallback. Most events
 * go to the base listener first. Cancels, errors, timeouts and results are then passed on to the
 * callback, while start, progress and completion reach only the base class.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.common.SearchException;

class KeywordSearchAdapter extends SingleSearchListenerImpl {
	private SearchCallback callback;

	KeywordSearchAdapter(SearchCallback callback) {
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
		// The library exception is wrapped in a SearchException and handed to onSearchError along
		// with the failed request; this handler does not call the base class.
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
	public void onSingleSearch(SingleSearchInformation result, SingleSearchRequest request) {
		super.onSingleSearch(result, request);
		// The raw search information and the request that produced it are bundled into one
		// SearchResult for the callback.
		SearchResult searchResult = new SearchResult(result, request);
		callback.onSearchResult(searchResult);
	}
}
