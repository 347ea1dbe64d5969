package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.search.SearchFilter;

/**
 * Provides the first text line and the search filter of a search item.
 * <p>
 */

public interface SingleSearchContext {

	/**
	 * Only the first display line is part of this interface; the other lines are not exposed.
	 */
	public String getLine1();

	public SearchFilter getSearchFilter();
}
