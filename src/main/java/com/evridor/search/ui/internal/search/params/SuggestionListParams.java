package com.evridor.search.ui.internal.search.params;

import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * The list of suggestions the server offers for the interests (explore) screen.
 */
public class SuggestionListParams extends SearchParams {

	private boolean wantIconId;

	public SuggestionListParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public boolean isWantIconId() {
		return wantIconId;
	}

	public void setWantIconId(boolean wantIconId) {
		this.wantIconId = wantIconId;
	}
}
