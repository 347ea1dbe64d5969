/*
 * Results come with the LTKRequest and SingleSearchInformation they belong to, except suggestions,
 * which arrive as a bare Suggestion array. Suggestion searches have their own start and error
 * calls, apart from onSearchStart and onSearchError.
 */
package com.evridor.search.ui.common;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

/**
 * Receives what a control's search brings: its start, the request made for it, the results
 * (places, suggestions, movies, theaters) and its end by error, cancel or timeout.
 */
public interface SearchListener {

	/**
	 * The one query in the interface; every other method is an event call with no return value.
	 */
	boolean isRequestInProgress();

	void onMovieDetailResult(LTKRequest request, SingleSearchInformation searchInfo, ProxMatchContent proxMatchContent,
			Card[] cards);

	void onMoviesResult(LTKRequest request, SingleSearchInformation searchInfo, ResultDescription description,
			EventSummary[] eventSummaries, ProxMatchContent[] proxMatchContents, Card[] cards);

	void onRequestTimeout();

	void onSearchCanceled();

	void onSearchError(SearchException ex);

	void onSearchRequestCreated(LTKRequest request);

	void onSearchResult(LTKRequest request, SingleSearchInformation searchInfo, Card[] cards);

	void onSearchStart();

	void onSuggestionSearchError(SearchException ex);

	void onSuggestionSearchStart();

	void onSuggestionsResult(Suggestion[] results);

	/**
	 * Theater detail gives a single Card, while the theater and movie lists give Card arrays
	 * alongside their EventSummary arrays.
	 */
	void onTheaterDetailResult(LTKRequest request, SingleSearchInformation searchInfo, Card card);

	void onTheatersResult(LTKRequest request, SingleSearchInformation searchInfo, EventSummary[] eventSummaries,
			Card[] cards);
}
