package com.evridor.search.ui.common;

import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.QuickSearch;

/**
 * Told which interests or quick searches the user picked in an explore or interest widget.
 */
public interface OnInterestSelectedListener {

	void onInterestSelected(Interest[] interests);

	void onQuickSearchSelected(QuickSearch[] quickSearches);
}
