/*
 * Groups a route result with the search context, filter and search info of one search exchange.
 * Each field stays null until its setter is called, values are stored by reference, and nothing is
 * validated.
 */
package com.jalnetec.nb.data;

import com.jalnetec.nb.search.SearchFilter;

import ltk.sdk.SearchContext;
import ltk.sdk.SearchInfo;

public class EventContent2 {

	private SearchResult3 route;
	private SearchContext settings;
	private SearchFilter searchFilter;
	private SearchInfo searchInfo;

	/** Ties the content to the search exchange and its place among the reply's contents. */
	public void setSearchInfo(SearchInfo searchInfo) {
		this.searchInfo = searchInfo;
	}

	public void setSettings(SearchContext settings) {
		this.settings = settings;
	}

	public SearchContext getSettings() {
		return settings;
	}
	
	public void setSearchFilter(SearchFilter searchFilter) {
		this.searchFilter = searchFilter;
	}
	
	public void setRoute(SearchResult3 route) {
		this.route = route;
	}
	
	public SearchFilter getSearchFilter() {
		return searchFilter;
	}

	public SearchResult3 getRoute() {
		return route;
	}
}
