/*
 * Callback for a detail search on a favorite or recent suggestion. Before passing the result up to
 * SearchCallback, it sets the suggestion's first line as the name of the first card's place and
 * tags every card with an input source. Type 9 is tagged as favorites and every other type as
 * recents.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;

class SuggestionBoxControl$2 extends SearchCallback {

	SuggestionBoxControl$2(
			SuggestionBoxControl suggestionBoxControl,
			SearchListener searchListener, Suggestion suggestion) {
		super(searchListener);
		control = suggestionBoxControl;
		
		this.suggestion = suggestion;
	}

	@Override
	public void onSearchResult(SearchResult searchResult) {
		if (searchResult.getCards() != null
				&& searchResult.getCards().length > 0
				&& searchResult.getCards()[0].getPlace() != null) {
			// Keep the name of the selected favorite / recent on the first
			// card
			searchResult.getCards()[0].getPlace().setName(suggestion.getLine1());
		}

		String inputSource = suggestion.getType() == 9 ? "favorites"
				: "recents";
		if (searchResult.getCards() != null
				&& searchResult.getCards().length > 0) {
			for (Card card : searchResult.getCards()) {
				card.setInputSource(inputSource);
			}
		}

		// The result is forwarded last, so the listener receives the renamed and tagged cards.
		super.onSearchResult(searchResult);
	}

	final SuggestionBoxControl control;

	final Suggestion suggestion;
}
