package com.evridor.search.ui.internal.search.params;

import com.evridor.common.data.SearchRegion;
import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A search by the text the user typed (keyword search, suggestions).
 */
public class KeywordSearchParams extends SearchParams {

	private String keyword;

	public KeywordSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public KeywordSearchParams(SearchCallback searchCallback, SearchRegion region) {
		super(searchCallback, region);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
