/*
 * Presents one stored SuggestMatch as a complete one-item suggestion result, so that searchCards
 * can build a suggestion-based card search from a single suggestion.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.data.SuggestMatch;
import com.evridor.search.singlesearch.SuggestionSearchInformation;

class SuggestMatchInformation implements SuggestionSearchInformation {
	private SuggestMatch suggestMatch;

	SuggestMatchInformation(SuggestMatch match) {
		this.suggestMatch = match;
	}

	@Override
	public Object getInternalObject() {
		return null;
	}

	@Override
	public int getResultCount() {
		return 1;
	}

	@Override
	public SuggestMatch getSuggestMatch(int item) {
		// The index is ignored; any item returns the same match.
		return suggestMatch;
	}

	@Override
	public boolean hasMoreResults() {
		return false;
	}

}
