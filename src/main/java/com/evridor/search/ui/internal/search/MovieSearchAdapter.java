/*
 * Passes the events of a movie single search to a SearchCallback. It implements the listener
 * interface directly, with no base class. Cancels, errors, timeouts and results are forwarded,
 * while start, progress and completion are dropped.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.MovieSingleSearchListener;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;

class MovieSearchAdapter implements MovieSingleSearchListener {
	SearchCallback callback;

	MovieSearchAdapter(SearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRequestCancelled(LTKRequest request) {
		callback.onSearchCanceled();
	}

	@Override
	public void onRequestComplete(LTKRequest request) {
	}

	@Override
	public void onRequestError(LTKException exception, LTKRequest request) {
		// The library exception is wrapped in a SearchException so the callback sees the same
		// error type as for the other search kinds.
		callback.onSearchError(new SearchException(exception), request);
	}

	@Override
	public void onRequestProgress(int aProgress, LTKRequest request) {
	}

	@Override
	public void onRequestStart(LTKRequest request) {
	}

	@Override
	public void onRequestTimeOut(LTKRequest request) {
		callback.onRequestTimeOut(request);

	}

	@Override
	public void onSingleSearch(SingleSearchInformation result, MovieSingleSearchRequest request) {
		// The movie result and its request are bundled into a SearchResult for the callback.
		SearchResult searchResult = new SearchResult(result, request);
		callback.onSearchResult(searchResult);
	}
}
