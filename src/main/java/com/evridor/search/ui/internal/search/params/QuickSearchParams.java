package com.evridor.search.ui.internal.search.params;

import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.model.QuickSearch;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A search started from the explore shortcuts.
 */
public class QuickSearchParams extends SingleSearchParams {

	private QuickSearch[] quickSearchs;

	public QuickSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public QuickSearch[] getQuickSearchs() {
		return quickSearchs;
	}

	public void setQuickSearchs(QuickSearch[] quickSearchs) {
		this.quickSearchs = quickSearchs;
	}
}
