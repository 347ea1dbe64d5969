/*
 * Wraps the caller's SearchListener and is installed on the control's shared search callback by
 * setSearchListener. Every result, error, timeout and cancel event dismisses the progress wheel
 * before being passed on to the wrapped listener. The start event is passed on first and only then
 * schedules the wheel. Movie results are also pushed into the suggestion box widget after the
 * listener has been told.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.ResultDescription;

class SuggestionBoxControl$4 extends SearchListenerAdapter {

	SuggestionBoxControl$4(
			SuggestionBoxControl suggestionBoxControl,
			SearchListener searchListener) {
		super(searchListener);
		control = suggestionBoxControl;
	}

	@Override
	public void onMovieDetailResult(LTKRequest ltkRequest,
			SingleSearchInformation singleSearchInformation,
			ProxMatchContent proxMatchContent, Card[] cards) {
		// Like every other ending event, a detail result cancels a pending timer, so the wheel
		// does not appear after the answer has arrived.
		control.cancelProgressWheel();
		super.onMovieDetailResult(ltkRequest, singleSearchInformation,
				proxMatchContent, cards);
	}

	@Override
	public void onMoviesResult(LTKRequest ltkRequest,
			SingleSearchInformation singleSearchInformation,
			ResultDescription resultDescription, EventSummary[] eventSummaries,
			ProxMatchContent[] proxMatchContents, Card[] cards) {
		control.cancelProgressWheel();
		super.onMoviesResult(ltkRequest, singleSearchInformation,
				resultDescription, eventSummaries, proxMatchContents, cards);
		// Of all the events handled here, only movie results also change the suggestion list.
		control.suggestionBoxWidget.updateSuggestionList(resultDescription,
				proxMatchContents);
	}

	@Override
	public void onRequestTimeout() {
		control.cancelProgressWheel();
		super.onRequestTimeout();
	}

	@Override
	public void onSearchCanceled() {
		control.cancelProgressWheel();
		super.onSearchCanceled();
	}

	@Override
	public void onSearchError(SearchException e) {
		control.cancelProgressWheel();
		super.onSearchError(e);
	}

	@Override
	public void onSearchResult(LTKRequest ltkRequest,
			SingleSearchInformation singleSearchInformation, Card[] cards) {
		control.cancelProgressWheel();
		super.onSearchResult(ltkRequest, singleSearchInformation, cards);
	}

	@Override
	public void onSearchStart() {
		// The wheel shows only if no ending event cancels the timer within debounceDelayMs (1000
		// ms), so fast answers never flash it.
		super.onSearchStart();
		control.scheduleProgressWheel();
	}

	@Override
	public void onTheaterDetailResult(LTKRequest ltkRequest,
			SingleSearchInformation singleSearchInformation, Card card) {
		control.cancelProgressWheel();
		super.onTheaterDetailResult(ltkRequest, singleSearchInformation, card);
	}

	@Override
	public void onTheatersResult(LTKRequest ltkRequest,
			SingleSearchInformation singleSearchInformation,
			EventSummary[] eventSummaries, Card[] cards) {
		control.cancelProgressWheel();
		super.onTheatersResult(ltkRequest, singleSearchInformation,
				eventSummaries, cards);
	}

	final SuggestionBoxControl control;
}
