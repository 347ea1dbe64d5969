/*
 * Handles the result of an address-only search started from a contact suggestion. It tags every
 * non-null card as coming from contacts and puts the contact's name on the first card's place. It
 * then forwards the cards to the search listener, but only when a listener is set and the result
 * carries a single-search request. The caller must attach the listener with setSearchListener
 * before the search runs.
 */
package com.evridor.search.ui.widget.suggestionbox;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Fuel;

class ContactsSearchCallback extends SearchCallback {

	public ContactsSearchCallback(
			SuggestionBoxControl suggestionBoxControl,
			String name) {
		control = suggestionBoxControl;
		this.name = name;
	}

	@Override
	public void onSearchResult(SearchResult searchResult) {
		Card[] cards = searchResult.getCards();
		if (cards != null) {
			for (Card card : cards) {
				if (card != null) {
					card.setInputSource("contacts");
				}
			}
		}
		SUKDebugUtils.logP("[SSB]", "Search results returned.");
		SearchListener searchListener = getSearchListener();
		if (searchListener != null) {
			// The cheapest fuel price is reset before any new cards reach the listener.
			Fuel.resetCheapestPrice();
			// Keep the contact name on the first card
			if (cards != null && cards.length > 0 && cards[0] != null
					&& cards[0].getPlace() != null) {
				cards[0].getPlace().setName(name);
			}
			LTKRequest ltkRequest = searchResult.getLtkRequest();
			SingleSearchInformation singleSearchInformation = searchResult
					.getSingleSearchInformation();
			// Results without a single-search request are not delivered, even though their cards
			// were already tagged and renamed.
			if (searchResult.getSingleSearchRequest() != null) {
				searchListener.onSearchResult(ltkRequest,
						singleSearchInformation, cards);
			}
		}
	}

	final SuggestionBoxControl control;
	private String name;
}
