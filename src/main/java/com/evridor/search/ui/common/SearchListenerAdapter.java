/*
 * Forwards each on... callback of SearchListener to an optional wrapped listener, skipping the
 * call when there is none, and remembers the last created request so callers can ask whether a
 * search is still running. Built with the no-argument constructor it forwards nothing, so a
 * subclass can override only the callbacks it needs.
 */
package com.evridor.search.ui.common;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

public class SearchListenerAdapter implements SearchListener {

	/**
	 * May be null; each forwarding method checks it before calling.
	 */
	private SearchListener listener;
	/**
	 * Set only by onSearchRequestCreated; the request arguments of the result callbacks do not
	 * replace it.
	 */
	private LTKRequest request;

	public SearchListenerAdapter() {
	}

	/**
	 * A null listener behaves the same as the no-argument constructor.
	 */
	public SearchListenerAdapter(SearchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isRequestInProgress() {
		// Reports false until onSearchRequestCreated has run, then defers to that request.
		return request != null ? request.isRequestInProgress() : false;
	}

	@Override
	public void onMovieDetailResult(LTKRequest request,
			SingleSearchInformation searchInfo, ProxMatchContent proxMatchContent,
			Card[] cards) {
		if (listener != null) {
			listener.onMovieDetailResult(request, searchInfo, proxMatchContent, cards);
		}
	}

	@Override
	public void onMoviesResult(LTKRequest request,
			SingleSearchInformation searchInfo, ResultDescription description, EventSummary[] eventSummaries,
			ProxMatchContent[] proxMatchContents, Card[] cards) {
		if (listener != null) {
			listener.onMoviesResult(request, searchInfo, description, eventSummaries, proxMatchContents, cards);
		}
	}

	@Override
	public void onRequestTimeout() {
		if (listener != null) {
			listener.onRequestTimeout();
		}
	}

	@Override
	public void onSearchCanceled() {
		if (listener != null) {
			listener.onSearchCanceled();
		}
	}

	@Override
	public void onSearchError(SearchException ex) {
		if (listener != null) {
			listener.onSearchError(ex);
		}
	}

	@Override
	public void onSearchRequestCreated(LTKRequest request) {
		// Stored before forwarding, so isRequestInProgress already sees this request while the
		// wrapped listener handles the callback.
		this.request = request;
		if (listener != null) {
			listener.onSearchRequestCreated(request);
		}
	}

	@Override
	public void onSearchResult(LTKRequest request,
			SingleSearchInformation searchInfo, Card[] cards) {
		if (listener != null) {
			listener.onSearchResult(request, searchInfo, cards);
		}
	}

	@Override
	public void onSearchStart() {
		if (listener != null) {
			listener.onSearchStart();
		}
	}

	@Override
	public void onSuggestionSearchError(SearchException ex) {
		if (listener != null) {
			listener.onSuggestionSearchError(ex);
		}
	}

	@Override
	public void onSuggestionSearchStart() {
		if (listener != null) {
			listener.onSuggestionSearchStart();
		}
	}

	@Override
	public void onSuggestionsResult(Suggestion[] results) {
		if (listener != null) {
			listener.onSuggestionsResult(results);
		}
	}

	@Override
	public void onTheaterDetailResult(LTKRequest request,
			SingleSearchInformation searchInfo, Card card) {
		if(listener != null) {
			listener.onTheaterDetailResult(request, searchInfo, card);
		}
	}

	@Override
	public void onTheatersResult(LTKRequest request,
				SingleSearchInformation searchInfo, EventSummary[] eventSummaries, Card[] cards) {
		if(listener != null) {
			listener.onTheatersResult(request, searchInfo, eventSummaries, cards);
		}
	}

}
